// Stand-in for Minecraft: prints system messages.
package net.minecraft.client.player;

import net.minecraft.network.chat.Component;

public final class LocalPlayer {
	public void sendSystemMessage(Component message) {
		System.out.println(message.getString());
	}
}
