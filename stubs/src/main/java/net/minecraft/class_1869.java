// Stand-in for the game's shaped crafting recipe.
package net.minecraft;

public record class_1869(String group, class_7710 category, class_8957 pattern, class_1799 result) implements class_1860<Object> {

    @Override
    public String toString() {
        return pattern + " -> " + result;
    }
}
