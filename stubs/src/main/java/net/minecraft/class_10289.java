// Stand-in for the game's prepared recipes.
package net.minecraft;

import java.util.List;

public record class_10289(List<class_8786<?>> method_64695) {

    public static class_10289 method_64700(List<class_8786<?>> entries) {
        return new class_10289(List.copyOf(entries));
    }
}
