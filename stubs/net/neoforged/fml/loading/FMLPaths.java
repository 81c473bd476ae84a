// Stand-in for FML: the config folder is set by the stand-in client.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
	CONFIGDIR;

	public Path path;

	public Path get() {
		return path;
	}
}
