/*
 * Holds the process-wide alias store loaded from a config directory, plus the message of the last
 * load failure, for the command handlers and the command-sending hook to read. A failed load
 * leaves the store null, which those callers treat as aliases being unavailable.
 */
package com.ixvebex.ultraeasyalias.client;

import com.ixvebex.ultraeasyalias.alias.AliasStore;

import java.io.IOException;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public final class AliasRuntime {
    private static final System.Logger LOGGER = System.getLogger("ultraeasyalias");
    /**
     * Volatile so store() and loadError(), which read without locking, see the values last written
     * by the synchronized initialize.
     */
    private static volatile AliasStore store;
    private static volatile String loadError;

    private AliasRuntime() {
    }

    public static synchronized void initialize(Path configDirectory) {
        try {
            store = AliasStore.load(configDirectory);
            loadError = null;
        } catch (IOException exception) {
            store = null;
            loadError = exception.getMessage();
            LOGGER.log(System.Logger.Level.ERROR, "No se pudieron cargar los alias locales.", exception);
        }
    }

    public static AliasStore store() {
        return store;
    }

    public static String loadError() {
        return loadError;
    }

    public static void reportExpansionError(String command, RuntimeException exception) {
        LOGGER.log(
            System.Logger.Level.ERROR,
            "No se pudo expandir el comando local '" + command + "'.",
            exception
        );

        // The player is null outside a world, in which case the error is only logged.
        Minecraft client = Minecraft.getInstance();
        if (client.player != null) {
            client.player.sendSystemMessage(
                Component.literal("UltraEasyAlias: " + exception.getMessage())
            );
        }
    }
}
