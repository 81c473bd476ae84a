/*
 * Intercepts each client command before it is sent and, when the alias store expands it to
 * different text, sends the expansion instead and cancels the original. With no store loaded the
 * command passes through untouched; an expansion failure is reported to the player and the command
 * is dropped.
 */
package com.ixvebex.ultraeasyalias.mixin;

import com.ixvebex.ultraeasyalias.alias.AliasExpansionException;
import com.ixvebex.ultraeasyalias.alias.AliasStore;
import com.ixvebex.ultraeasyalias.client.AliasRuntime;

import net.minecraft.client.multiplayer.ClientPacketListener;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientPacketListener.class)
public abstract class ClientPacketListenerMixin {
    @Inject(
        method = "sendCommand",
        at = @At("HEAD"),
        cancellable = true
    )
    private void ultraeasyalias$expandAlias(String command, CallbackInfo callbackInfo) {
        AliasStore store = AliasRuntime.store();
        if (store == null) {
            return;
        }

        try {
            AliasStore.Expansion expansion = store.expandCommand(command);
            if (expansion.matched() && !expansion.command().equals(command)) {
                // Send the expanded command instead and drop the original one
                ((ClientPacketListener) (Object) this).sendCommand(expansion.command());
                callbackInfo.cancel();
            }
        } catch (AliasExpansionException exception) {
            AliasRuntime.reportExpansionError(command, exception);
            callbackInfo.cancel();
        }
    }
}
