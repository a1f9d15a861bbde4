// Stand-in for the game's recipe entry: a registry key and its recipe.
package net.minecraft;

public record class_8786<T extends class_1860<?>>(class_5321<class_1860<?>> comp_1932, T recipe) {

    @Override
    public String toString() {
        return comp_1932.method_29177() + " " + recipe;
    }
}
