/*
 * Mod entry point whose constructor takes the mod event bus but only logs that initialization
 * happened.
 */
package com.ixvebex.ultraeasyalias.neoforge;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod("ultraeasyalias")
public final class UltraEasyAliasNeoForge {
    public UltraEasyAliasNeoForge(IEventBus modEventBus) {
        System.getLogger("ultraeasyalias").log(System.Logger.Level.INFO, "UltraEasyAlias initialized");
    }
}
