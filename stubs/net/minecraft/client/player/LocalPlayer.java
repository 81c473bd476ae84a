// Stand-in for Minecraft's player: a system message is printed.
package net.minecraft.client.player;

import net.minecraft.network.chat.Component;

public final class LocalPlayer {
    public void sendSystemMessage(Component message) {
        System.out.println(message.getString());
    }
}
