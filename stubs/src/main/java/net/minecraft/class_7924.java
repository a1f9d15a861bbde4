// Stand-in for the game's registry keys: the recipe registry only.
package net.minecraft;

public final class class_7924 {

    public static final class_5321<?> field_52178 = new class_5321<>(class_2960.method_60655("minecraft", "recipe"));
}
