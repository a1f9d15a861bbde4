// Stand-in for the game's data pack manager: the ids of the enabled packs.
package net.minecraft;

import java.util.Collection;

public record class_3283(Collection<String> method_29210) {
}
