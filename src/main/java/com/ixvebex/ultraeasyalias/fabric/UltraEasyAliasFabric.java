/*
 * Fabric common entry point; it only logs that the mod has initialized under the shared
 * ultraeasyalias logger.
 */
package com.ixvebex.ultraeasyalias.fabric;

import net.fabricmc.api.ModInitializer;

public final class UltraEasyAliasFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        System.getLogger("ultraeasyalias").log(
            System.Logger.Level.INFO,
            "UltraEasyAlias initialized"
        );
    }
}
