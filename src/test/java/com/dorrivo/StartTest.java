/*
 * Runs the whole server through Server.main with a temporary config folder and scripted console
 * input, then checks which recipe ids the recipe manager lists last and what was printed. start
 * swaps in a System.in whose first read runs a test step. That read comes only after the mods have
 * initialized and the first recipe listing has printed, so a step can change the files between
 * that load and the console commands.
 */
package com.dorrivo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Server;

class StartTest {

    interface Step {
        void run() throws IOException;
    }

    @TempDir
    Path config;

    private String printed;

    /** Runs beforeConsole once the console is read; returns the ids last held. */
    private List<String> start(String console, Step beforeConsole) throws Exception {
        // FabricLoader.getInstance() reads this property as the config folder.
        System.setProperty("standin.configDir", config.toString());
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setIn(new InputStream() {
            private InputStream commands;

            @Override
            public int read() throws IOException {
                if (commands == null) {
                    beforeConsole.run();
                    commands = new ByteArrayInputStream(console.getBytes());
                }
                return commands.read();
            }
        });
        System.setOut(new PrintStream(bytes, true));
        try {
            Server.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        printed = bytes.toString();
        // Each load prints a listing, so lastIndexOf picks the latest one. Its two-space lines are
        // entries, and the first word of each is the id, for example easierrecipes:my_apple.
        return printed.substring(printed.lastIndexOf("Recipe manager holds")).lines()
                .filter(line -> line.startsWith("  ")).map(line -> line.trim().split(" ")[0]).sorted().toList();
    }

    private Path recipe(String name) throws IOException {
        Files.createDirectories(config.resolve("easierrecipes/recipes"));
        return Files.writeString(config.resolve("easierrecipes/recipes/" + name + ".json"), "{\"override\": \"golden_apple\","
                + " \"result\": \"golden_apple\", \"result_count\": 2, \"shape\": [\"AA\"], \"ingredients\": {\"A\": \"apple\"}}");
    }

    @Test
    void injectsCustomRecipesInPlaceOfOverriddenOnes() throws Exception {
        recipe("my_apple");

        // The file's override replaces vanilla golden_apple while cobweb stays. The recipes folder
        // already exists from recipe(), and no bundled recipe shows up.
        assertEquals(List.of("easierrecipes:my_apple", "minecraft:cobweb"), start("", () -> { }));
        // The single row "AA" gives a 2x1 pattern of two apple slots and a result of 2 golden
        // apples.
        assertTrue(printed.contains("easierrecipes:my_apple 2x1 [[minecraft:apple], [minecraft:apple]] -> 2 minecraft:golden_apple"));
    }

    @Test
    void reloadCommandFollowsTheFiles() throws Exception {
        Path removed = recipe("removed");

        // The unknown line only prints an error and reading goes on. The step deletes one file and
        // adds two before either line is read.
        List<String> held = start("no such command\neasierrecipes reload\n", () -> {
            Files.delete(removed);
            recipe("added_one");
            recipe("added_two");
        });

        assertTrue(printed.contains("Error: Unknown or incomplete command: no such command"));
        // endsWith means the reload message is the last thing printed, after the listing that the
        // reload produced.
        assertTrue(printed.endsWith("EasierRecipes reloaded! Loaded 2 recipe(s).\n"));
        assertEquals(List.of("easierrecipes:added_one", "easierrecipes:added_two", "minecraft:cobweb"), held);
    }

    @Test
    void firstRunCopiesTheBundledRecipes() throws Exception {
        Path recipes = config.resolve("easierrecipes/recipes");

        // With no recipes folder present, the two bundled files are written, and they override
        // both vanilla recipes.
        assertEquals(List.of("easierrecipes:ez_gaps", "easierrecipes:ez_webs"), start("", () -> { }));
        assertTrue(Files.exists(recipes.resolve("ez_gaps.json")) && Files.exists(recipes.resolve("ez_webs.json")));
        assertEquals(2, EasierRecipes.getCustomRecipes().size());

        Files.delete(recipes.resolve("ez_webs.json"));

        // The second start does not write the deleted file back, so vanilla cobweb returns
        // alongside ez_gaps.
        assertEquals(List.of("easierrecipes:ez_gaps", "minecraft:cobweb"), start("", () -> { }));
        assertTrue(Files.notExists(recipes.resolve("ez_webs.json")));
    }
}
