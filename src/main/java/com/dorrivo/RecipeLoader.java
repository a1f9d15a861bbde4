/*
 * Turns every .json file in a recipes folder into a keyed shaped-recipe entry, appending to two
 * caller-owned lists: built entries and override ids. loadFromDir seeds the folder with two
 * bundled files when it is missing, then parses each file with Gson and hands the tree to
 * parseRecipe, which resolves result and ingredient ids through resolveItem and toIdentifier. A
 * file that throws or names an unknown id is skipped with a log line, so one bad file does not
 * stop the rest. Nothing is cleared here, so callers empty the lists before each load.
 */
package com.dorrivo;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_1869;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7710;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8786;
import net.minecraft.class_8957;

/**
 * Reads {@code .json} recipe files from a directory with no Mojang type-adapter dependencies.
 */
public class RecipeLoader {

    private static final Gson GSON = new Gson();

    // ── Public API ────────────────────────────────────────────────────────────

    public static void loadFromDir(Path recipesDir,
                                   List<class_8786<?>> outRecipes,
                                   List<class_2960> outOverrides) {
        // Create folder and write defaults on first run
        if (!Files.exists(recipesDir)) {
            // Defaults are copied only when the folder itself is missing, so deleting a default
            // file while keeping the folder does not bring it back.
            try {
                Files.createDirectories(recipesDir);
                copyDefault("ez_gaps.json", recipesDir);
                copyDefault("ez_webs.json", recipesDir);
            } catch (IOException e) {
                // copyDefault catches its own errors, so this only covers failed directory
                // creation; the directory stream below then fails too and both lists stay
                // unchanged.
                EasierRecipes.LOGGER.error("EasierRecipes: could not create recipes directory", e);
            }
        }

        // The glob matches only names ending in .json, and file system order decides the order
        // entries and overrides are appended.
        try (DirectoryStream<Path> stream = Files.newDirectoryStream(recipesDir, "*.json")) {
            for (Path file : stream) {
                // replace removes every ".json" occurrence, not just the suffix, e.g.
                // "a.json.json" becomes "a"; the name becomes the id path under the mod namespace.
                String name = file.getFileName().toString().replace(".json", "");
                try (Reader reader = Files.newBufferedReader(file)) {
                    JsonObject json = GSON.fromJson(reader, JsonObject.class);
                    class_8786<?> entry = parseRecipe(name, json, outOverrides);
                    if (entry != null) {
                        outRecipes.add(entry);
                        EasierRecipes.LOGGER.info("EasierRecipes: loaded recipe '{}'", name);
                    }
                } catch (Exception e) {
                    // Catching Exception also covers missing fields, since json.get returns null
                    // and the following getAs call throws; only the message is logged.
                    EasierRecipes.LOGGER.warn("EasierRecipes: failed to load recipe '{}': {}", name, e.getMessage());
                }
            }
        } catch (IOException e) {
            EasierRecipes.LOGGER.error("EasierRecipes: could not read recipes directory", e);
        }
    }

    // ── Internal ─────────────────────────────────────────────────────────────

    private static class_8786<?> parseRecipe(String name, JsonObject json, List<class_2960> outOverrides) {
        // Result
        String     resultStr  = json.get("result").getAsString();
        // The result is resolved first, so an unknown result id rejects the file before any
        // ingredient is looked up.
        class_1792 resultItem = resolveItem(resultStr);
        if (resultItem == null) {
            EasierRecipes.LOGGER.warn("EasierRecipes: unknown result item '{}' in recipe '{}'", resultStr, name);
            return null;
        }
        // Without result_count the stack size is 1; e.g. "result_count": 8 gives a stack of 8.
        int resultCount = json.has("result_count") ? json.get("result_count").getAsInt() : 1;
        class_1799 result = new class_1799(resultItem, resultCount);

        // Shape
        JsonArray shapeJson = json.getAsJsonArray("shape");
        // Rows are copied as written; their lengths and count are not checked here but passed on
        // to method_55086.
        String[] shape = new String[shapeJson.size()];
        for (int i = 0; i < shapeJson.size(); i++) shape[i] = shapeJson.get(i).getAsString();

        // Ingredients
        JsonObject ingredientsJson = json.getAsJsonObject("ingredients");
        // Collect chars explicitly declared as "air" so they are treated as empty slots
        Set<Character> airChars = new HashSet<>();
        Map<Character, class_1856> ingredientMap = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : ingredientsJson.entrySet()) {
            // Only the first character of each key is used, so keys "X" and "XY" share a slot and
            // the later one overwrites the earlier map entry.
            char   ch      = entry.getKey().charAt(0);
            String itemStr = entry.getValue().getAsString();
            // "air" in any letter case marks the symbol as an empty slot: it gets no map entry and
            // is blanked out of the shape below.
            if (itemStr.equalsIgnoreCase("air")) {
                airChars.add(ch);
                continue;
            }
            class_1792 item = resolveItem(itemStr);
            if (item == null) {
                EasierRecipes.LOGGER.warn("EasierRecipes: unknown ingredient '{}' in recipe '{}'", itemStr, name);
                // One unknown ingredient rejects the whole file, including its override, which is
                // only recorded further down.
                return null;
            }
            ingredientMap.put(ch, class_1856.method_8091(item));
        }
        // Replace "air" chars in the shape with spaces (= empty slot)
        for (int i = 0; i < shape.length; i++) {
            // With "_" declared as air, a row "X_X" becomes "X X".
            StringBuilder sb = new StringBuilder(shape[i]);
            for (int j = 0; j < sb.length(); j++) {
                if (airChars.contains(sb.charAt(j))) sb.setCharAt(j, ' ');
            }
            shape[i] = sb.toString();
        }

        // Build recipe
        class_8957 raw = class_8957.method_55086(ingredientMap, shape);
        class_1869 recipe = new class_1869("", class_7710.field_40251, raw, result);
        class_5321<class_1860<?>> key = class_5321.method_29179(
                class_7924.field_52178,
                class_2960.method_60655(EasierRecipes.MOD_ID, name)
        );

        // Override
        if (json.has("override")) {
            // This is reached only after the recipe was built, so a file that fails anywhere
            // overrides nothing.
            outOverrides.add(toIdentifier(json.get("override").getAsString()));
        }
        // The key uses the mod id as namespace, which is how the mixin recognises earlier injected
        // entries and removes them.
        return new class_8786<>(key, recipe);
    }

    private static class_1792 resolveItem(String name) {
        class_2960 id = toIdentifier(name);
        // Unknown ids fall back to field_8162, so that value counts as failure unless the id path
        // is literally "air"; "foo:air" is accepted while "minecraft:stonee" returns null.
        class_1792 item = class_7923.field_41178.method_17966(id).orElse(class_1802.field_8162);
        return item == class_1802.field_8162 && !id.method_12832().equals("air") ? null : item;
    }

    /**
     * Lowercases, then splits on the first colon only; "String" becomes namespace minecraft with
     * path "string", and "Mod:A:B" becomes namespace "mod" with path "a:b".
     */
    private static class_2960 toIdentifier(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.contains(":")) {
            String[] parts = lower.split(":", 2);
            return class_2960.method_60655(parts[0], parts[1]);
        }
        return class_2960.method_60655("minecraft", lower);
    }

    private static void copyDefault(String filename, Path destDir) {
        // Defaults come from the /recipes/ folder on the classpath; a missing resource or failed
        // copy is logged and the other default is still attempted.
        try (InputStream in = RecipeLoader.class.getResourceAsStream(
                "/recipes/" + filename)) {
            if (in == null) {
                EasierRecipes.LOGGER.warn("EasierRecipes: bundled recipe '{}' not found in jar", filename);
                return;
            }
            Files.copy(in, destDir.resolve(filename), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            EasierRecipes.LOGGER.error("EasierRecipes: failed to copy default recipe '{}'", filename, e);
        }
    }
}
