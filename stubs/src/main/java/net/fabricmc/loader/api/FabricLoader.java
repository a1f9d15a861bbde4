// Stand-in for Fabric Loader: gives the config folder, "config" under the working directory unless
// the system property standin.configDir names another.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public interface FabricLoader {

    static FabricLoader getInstance() {
        return () -> Path.of(System.getProperty("standin.configDir", "config"));
    }

    Path getConfigDir();
}
