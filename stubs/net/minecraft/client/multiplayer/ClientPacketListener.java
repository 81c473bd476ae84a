// Stand-in for Minecraft's ClientPacketListener: a sent command is printed.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
    public void sendCommand(String command) {
        System.out.println("Sent to server: /" + command);
    }
}
