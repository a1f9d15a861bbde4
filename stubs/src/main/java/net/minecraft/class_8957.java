// Stand-in for the game's raw shaped pattern: width, height and the ingredient of each slot.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public record class_8957(int width, int height, List<Optional<class_1856>> slots) {

    public static class_8957 method_55086(Map<Character, class_1856> key, String... rows) {
        Set<Character> unused = new HashSet<>(key.keySet());
        List<Optional<class_1856>> slots = new ArrayList<>();
        for (String row : rows) {
            if (row.length() != rows[0].length()) throw new IllegalArgumentException("Pattern rows differ in width");
            for (char symbol : row.toCharArray()) {
                unused.remove(symbol);
                if (symbol != ' ' && !key.containsKey(symbol)) throw new IllegalArgumentException("Key lacks " + symbol);
                slots.add(Optional.ofNullable(symbol == ' ' ? null : key.get(symbol)));
            }
        }
        if (!unused.isEmpty()) throw new IllegalArgumentException("Pattern lacks " + unused);
        // Blank edge rows and columns are kept here, whereas the game strips such padding before
        // setting width and height.
        return new class_8957(rows.length == 0 ? 0 : rows[0].length(), rows.length, slots);
    }

    @Override
    public String toString() {
        return width + "x" + height + " " + slots.stream().map(slot -> slot.map(Object::toString).orElse("-")).toList();
    }
}
