// Stand-in for the game's registries: the item registry, holding air and a short list of vanilla items.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public final class class_7923 {

    public static final class_7923 field_41178 = new class_7923();

    private final Map<class_2960, class_1792> items = new HashMap<>();

    private class_7923() {
        for (String path : new String[]{"air", "apple", "gold_ingot", "golden_apple", "string", "cobweb", "stick", "diamond"}) {
            class_2960 id = class_2960.method_60655("minecraft", path);
            items.put(id, new class_1792(id));
        }
    }

    public Optional<class_1792> method_17966(class_2960 id) {
        return Optional.ofNullable(items.get(id));
    }
}
