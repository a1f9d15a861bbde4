// Stand-in for the game's crafting recipe categories: the one the mod uses.
package net.minecraft;

public enum class_7710 {
    field_40251
}
