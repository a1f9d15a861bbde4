// Stand-in for the game's identifier, printed as namespace:path.
package net.minecraft;

public record class_2960(String method_12836, String method_12832) {

    public class_2960 {
        // The game throws InvalidIdentifierException here, not IllegalArgumentException.
        if (!method_12836.matches("[a-z0-9_.-]*") || !method_12832.matches("[a-z0-9/._-]*")) {
            throw new IllegalArgumentException("Bad id " + method_12836 + ":" + method_12832);
        }
    }

    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    @Override
    public String toString() {
        return method_12836 + ":" + method_12832;
    }
}
