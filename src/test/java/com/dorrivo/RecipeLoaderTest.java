/*
 * Checks RecipeLoader.loadFromDir on a temporary folder. load writes good.json plus any extra
 * files and fills the recipes and overrides lists. Each test compares the printed form of both
 * lists with GOOD, so a bad file passes only if it adds neither a recipe nor an override.
 */
package com.dorrivo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_8786;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RecipeLoaderTest {

    /** The recipes, then the overrides, that good.json alone gives. */
    private static final String GOOD = "[easierrecipes:good 2x2 [[minecraft:diamond], -, -, [minecraft:diamond]] -> 4 minecraft:stick]"
            + " [minecraft:golden_apple]";

    @TempDir
    Path dir;

    private final List<class_8786<?>> recipes = new ArrayList<>();
    private final List<class_2960> overrides = new ArrayList<>();

    /** Writes each file as name=content, with ' for ", then loads the folder. */
    private void load(String... files) throws IOException {
        // For GOOD to match, 'Minecraft:Stick' must become minecraft:stick and 'AIR' an empty slot
        // printed as -. The rows 'D_','_D' must become a 2x2 grid of diamond, -, -, diamond, and
        // the recipe id must come from the file name.
        Files.writeString(dir.resolve("good.json"), "{'override': 'golden_apple', 'result': 'Minecraft:Stick', 'result_count': 4,"
                + " 'shape': ['D_', '_D'], 'ingredients': {'D': 'minecraft:diamond', '_': 'AIR'}}".replace('\'', '"'));
        for (String file : files) {
            // The limit of 2 keeps any later = inside the content.
            String[] parts = file.split("=", 2);
            Files.writeString(dir.resolve(parts[0] + ".json"), parts[1].replace('\'', '"'));
        }
        RecipeLoader.loadFromDir(dir, recipes, overrides);
    }

    @Test
    void loadsAJsonFileAsAShapedRecipeNamedAfterIt() throws IOException {
        load();

        assertEquals(GOOD, recipes + " " + overrides);
    }

    @Test
    void skipsOnlyTheBadFiles() throws IOException {
        // Each file fails in its own way: an unknown result item, an unknown ingredient, cut-off
        // JSON, an empty key symbol, and a shape symbol Q with no key. The two with an override
        // show that a failed file's override is dropped too.
        load("unknown_result={'result':'nope','shape':['S'],'ingredients':{'S':'string'}}",
                "unknown_ingredient={'override':'cobweb','result':'cobweb','shape':['S'],'ingredients':{'S':'nope'}}",
                "malformed={'result':",
                "empty_key={'result':'cobweb','shape':['S'],'ingredients':{'':'string'}}",
                "missing_symbol={'override':'cobweb','result':'cobweb','shape':['SQ'],'ingredients':{'S':'string'}}");

        assertEquals(GOOD, recipes + " " + overrides);
    }
}
