// Stand-in for Fabric API's Event: listeners register; the host calls them.
package net.fabricmc.fabric.api.event;

import java.util.List;

public record Event<T>(List<T> listeners) {

    public void register(T listener) {
        listeners.add(listener);
    }
}
