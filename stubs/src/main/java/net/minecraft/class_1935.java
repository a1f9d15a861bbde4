// Stand-in for the game's item-like type.
package net.minecraft;

public interface class_1935 {
}
