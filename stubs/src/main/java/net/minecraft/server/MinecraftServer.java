// Stand-in for the game's server: its recipe manager and data pack manager, and a data reload.
package net.minecraft.server;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1863;
import net.minecraft.class_3283;

public class MinecraftServer {

    private final class_1863 recipeManager = new class_1863();

    public CompletableFuture<Void> method_29439(Collection<String> packs) {
        recipeManager.loadVanilla();
        return CompletableFuture.completedFuture(null);
    }

    public class_3283 method_3836() {
        return new class_3283(List.of("vanilla"));
    }

    public void execute(Runnable task) {
        task.run();
    }
}
