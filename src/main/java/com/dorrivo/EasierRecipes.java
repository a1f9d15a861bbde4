package com.dorrivo;

import com.mojang.brigadier.Command;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_8786;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Data-driven recipe mod entry point.
 *
 * <p>Config files live in {@code <config>/easierrecipes/recipes/}.
 * When that folder does not exist yet, two default recipes are copied there (ez_gaps.json, ez_webs.json).
 * Any {@code .json} file in the folder is loaded as a custom shaped crafting recipe.
 * Use {@code /easierrecipes reload} to reload without restarting.
 *
 * <p>JSON format:
 * <pre>{@code
 * {
 *   "override": "minecraft:cobweb",           // optional
 *   "result": "minecraft:cobweb",
 *   "result_count": 8,
 *   "shape": ["X X", " S ", "X X"],
 *   "ingredients": { "X": "minecraft:string", "S": "minecraft:string" }
 * }
 * }</pre>
 */
public class EasierRecipes implements ModInitializer {

    public static final String MOD_ID = "easierrecipes";
    public static final Logger  LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Filled and cleared in place on every load, so the unmodifiable views returned by the getters
     * below always show the current contents.
     */
    private static final List<class_8786<?>> CUSTOM_RECIPES = new ArrayList<>();
    private static final List<class_2960>    OVERRIDES      = new ArrayList<>();
    private static Path recipesDir;

    @Override
    public void onInitialize() {
        // Must be set before loadRecipes runs, because the loader resolves every file against this
        // path.
        recipesDir = FabricLoader.getInstance().getConfigDir()
                .resolve(MOD_ID).resolve("recipes");

        loadRecipes();

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
            dispatcher.register(
                class_2170.method_9247(MOD_ID)
                    .then(class_2170.method_9247("reload").executes(ctx -> {
                        // The lists are refilled before the server reload starts, so anything
                        // reading the getters during that reload sees the new files.
                        loadRecipes();
                        MinecraftServer server = ctx.getSource().method_9211();
                        // The completion callback may run off the server thread, so the feedback
                        // message is handed back through server.execute.
                        server.method_29439(server.method_3836().method_29210())
                            .thenRun(() -> server.execute(() ->
                                ctx.getSource().method_9226(
                                    () -> class_2561.method_43470("EasierRecipes reloaded! Loaded "
                                            + CUSTOM_RECIPES.size() + " recipe(s)."),
                                    true
                                )
                            ));
                        // Brigadier treats the returned int as the success count.
                        return Command.SINGLE_SUCCESS;
                    }))
            )
        );
    }

    /**
     * Clearing first keeps removed or renamed files from lingering after a reload.
     */
    private static void loadRecipes() {
        CUSTOM_RECIPES.clear();
        OVERRIDES.clear();
        RecipeLoader.loadFromDir(recipesDir, CUSTOM_RECIPES, OVERRIDES);
    }

    public static List<class_8786<?>> getCustomRecipes() {
        return Collections.unmodifiableList(CUSTOM_RECIPES);
    }

    public static List<class_2960> getOverrides() {
        return Collections.unmodifiableList(OVERRIDES);
    }
}
