// Stand-in for the game's server recipe manager: holds the prepared recipes that it is given, loads
// two vanilla recipes built here through method_20705 and prints those it then holds.
package net.minecraft;

import java.util.List;
import java.util.Map;

import standin.Server;

public class class_1863 {

    private class_10289 recipes;

    public void method_20705(class_10289 prepared) {
        // standin.Server's head handlers replace the argument here, whereas in the game mixins are
        // woven into this method's bytecode.
        recipes = Server.head(class_1863.class, "method_20705", prepared);
    }

    public void loadVanilla() {
        method_20705(class_10289.method_64700(List.of(
                vanilla("golden_apple", Map.of('#', ingredient("gold_ingot"), 'A', ingredient("apple")), "###", "#A#", "###"),
                vanilla("cobweb", Map.of('S', ingredient("string")), "S S", " S ", "S S"))));
        System.out.println("Recipe manager holds " + recipes.method_64695().size() + " recipe(s):");
        recipes.method_64695().forEach(entry -> System.out.println("  " + entry));
    }

    private static class_8786<?> vanilla(String name, Map<Character, class_1856> key, String... rows) {
        return new class_8786<>(new class_5321<>(id(name)), new class_1869("", class_7710.field_40251,
                class_8957.method_55086(key, rows), new class_1799(item(name), 1)));
    }

    private static class_1856 ingredient(String name) {
        return class_1856.method_8091(item(name));
    }

    private static class_1792 item(String name) {
        return class_7923.field_41178.method_17966(id(name)).orElseThrow();
    }

    private static class_2960 id(String name) {
        return class_2960.method_60655("minecraft", name);
    }
}
