/*
 * Registers the alias commands as client-only commands whenever the client command event fires,
 * first setting up the alias runtime from the loader's config directory.
 */
package com.ixvebex.ultraeasyalias.neoforge;

import com.ixvebex.ultraeasyalias.client.AliasCommands;
import com.ixvebex.ultraeasyalias.client.AliasRuntime;

import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;

@EventBusSubscriber(modid = "ultraeasyalias", value = Dist.CLIENT)
public final class UltraEasyAliasNeoForgeClient {
    private UltraEasyAliasNeoForgeClient() {
    }

    @SubscribeEvent
    public static void registerClientCommands(RegisterClientCommandsEvent event) {
        // Runs on every registration event, before the commands are added.
        AliasRuntime.initialize(FMLPaths.CONFIGDIR.get());
        // The two callbacks wrap a plain message as literal chat text: success is sent with
        // broadcasting to operators off, and failure is sent as error feedback.
        AliasCommands.register(
                event.getDispatcher(),
                (source, message) -> source.sendSuccess(() -> Component.literal(message), false),
                (source, message) -> source.sendFailure(Component.literal(message))
        );
    }
}
