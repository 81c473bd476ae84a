/*
 * Fabric client entry point that loads the alias store from the loader's config directory, then
 * registers the "/alias" commands whenever the client command dispatcher is built.
 */
package com.ixvebex.ultraeasyalias.fabric;

import com.ixvebex.ultraeasyalias.client.AliasCommands;
import com.ixvebex.ultraeasyalias.client.AliasRuntime;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.network.chat.Component;

public final class UltraEasyAliasFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        AliasRuntime.initialize(FabricLoader.getInstance().getConfigDir());

        // The two lambdas adapt the generic feedback and error callbacks to the Fabric client
        // command source's feedback and error messages.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
            AliasCommands.register(
                dispatcher,
                (source, message) -> source.sendFeedback(Component.literal(message)),
                (source, message) -> source.sendError(Component.literal(message))
            )
        );
    }
}
