// Stand-in for Fabric API's FabricClientCommandSource: messages are printed.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.network.chat.Component;

public final class FabricClientCommandSource {
    public void sendFeedback(Component message) {
        System.out.println(message.getString());
    }

    public void sendError(Component message) {
        System.out.println(message.getString());
    }
}
