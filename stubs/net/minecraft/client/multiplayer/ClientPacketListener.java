// Stand-in for Minecraft: runs client commands, prints others as sent to the server.
package net.minecraft.client.multiplayer;

import com.mojang.brigadier.CommandDispatcher;

public record ClientPacketListener<S>(CommandDispatcher<S> commands, S source) {
	public void sendCommand(String command) {
		try {
			if (commands.getRoot().getChild(command.split(" ")[0]) == null) {
				System.out.println("Sent to server: /" + command);
			} else {
				commands.execute(command, source);
			}
		} catch (IllegalArgumentException exception) {
			System.out.println(exception.getMessage());
		}
	}
}
