// Stand-in for Fabric API: prints feedback and errors.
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
