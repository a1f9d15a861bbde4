// Stand-in for the host: does what Fabric Loader and the dedicated server do for a mod, and no more.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.invoke.MethodHandleProxies;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.server.MinecraftServer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

public final class Server {

    /** By "class.method", what replaces the method's argument. */
    private static final Map<String, Function<Object, Object>> HEADS = new HashMap<>();

    public static void main(String[] args) throws Exception {
        HEADS.clear();
        List<ModInitializer> entrypoints = new ArrayList<>();
        for (URL url : Collections.list(Server.class.getClassLoader().getResources("fabric.mod.json"))) {
            JsonObject mod = read(url);
            for (JsonElement config : mod.getAsJsonArray("mixins")) {
                applyMixins(read(Server.class.getResource("/" + config.getAsString())));
            }
            // Only plain string entrypoints are read, whereas Fabric Loader also accepts
            // entrypoint objects with an adapter.
            for (JsonElement main : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                entrypoints.add((ModInitializer) Class.forName(main.getAsString()).getConstructor().newInstance());
            }
        }
        entrypoints.forEach(ModInitializer::onInitialize);

        MinecraftServer server = new MinecraftServer();
        server.method_29439(server.method_3836().method_29210());
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        // Null is passed for the registry access and environment, whereas Fabric API passes real
        // objects.
        CommandRegistrationCallback.EVENT.listeners().forEach(listener -> listener.register(dispatcher, null, null));
        class_2168 console = new class_2168(server);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            try {
                dispatcher.execute(line, console);
            } catch (RuntimeException e) {
                System.out.println("Error: " + e.getMessage());
            }
        }
    }

    /** Runs the handlers at the head of owner.method. */
    @SuppressWarnings("unchecked")
    public static <T> T head(Class<?> owner, String method, T argument) {
        return (T) HEADS.getOrDefault(owner.getName() + "." + method, Function.identity()).apply(argument);
    }

    /** Applies each @ModifyVariable handler at the head of the method that it names. */
    private static void applyMixins(JsonObject config) throws Exception {
        for (JsonElement name : config.getAsJsonArray("mixins")) {
            Class<?> mixin = Class.forName(config.get("package").getAsString() + "." + name.getAsString());
            MethodHandles.Lookup lookup = MethodHandles.privateLookupIn(mixin, MethodHandles.lookup());
            Object instance = instantiate(mixin, lookup);
            String target = target(mixin);
            for (Method method : mixin.getDeclaredMethods()) {
                ModifyVariable modify = method.getAnnotation(ModifyVariable.class);
                // Only the method names of @ModifyVariable are read. Its at, ordinal and other
                // settings are ignored, and every handler runs at the head, unlike in Mixin.
                for (String targetMethod : modify == null ? new String[0] : modify.method()) {
                    HEADS.merge(target + "." + targetMethod, MethodHandleProxies.asInterfaceInstance(
                            Function.class, lookup.unreflect(method).bindTo(instance)), Function::andThen);
                }
            }
        }
    }

    /** The class named by @Mixin, which is kept in the class file only. */
    private static String target(Class<?> mixin) throws IOException {
        ClassNode node = new ClassNode();
        try (InputStream in = mixin.getResourceAsStream(mixin.getSimpleName() + ".class")) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        AnnotationNode annotation = node.invisibleAnnotations.stream()
                .filter(candidate -> candidate.desc.equals(Type.getDescriptor(Mixin.class))).findFirst().orElseThrow();
        // Only the first class in @Mixin's value is used, whereas Mixin applies to every listed
        // class.
        return ((List<Type>) annotation.values.get(annotation.values.indexOf("value") + 1)).get(0).getClassName();
    }

    /** An instance of the abstract mixin class, through a trivial subclass. */
    private static Object instantiate(Class<?> mixin, MethodHandles.Lookup lookup) throws Exception {
        String superName = Type.getInternalName(mixin);
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        writer.visit(Opcodes.V17, Opcodes.ACC_PUBLIC, superName + "$Instance", null, superName, null);
        MethodVisitor init = writer.visitMethod(Opcodes.ACC_PUBLIC, "<init>", "()V", null, null);
        init.visitVarInsn(Opcodes.ALOAD, 0);
        init.visitMethodInsn(Opcodes.INVOKESPECIAL, superName, "<init>", "()V", false);
        init.visitInsn(Opcodes.RETURN);
        init.visitMaxs(0, 0);
        // Mixin merges a mixin's handlers into the target class rather than creating an instance,
        // so here they run on a generated subclass instead.
        return lookup.defineHiddenClass(writer.toByteArray(), true).lookupClass().getConstructor().newInstance();
    }

    private static JsonObject read(URL url) throws IOException {
        try (InputStream in = url.openStream()) {
            return new Gson().fromJson(new InputStreamReader(in), JsonObject.class);
        }
    }
}
