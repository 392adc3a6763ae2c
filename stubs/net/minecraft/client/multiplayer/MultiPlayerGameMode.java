// Stand-in for Minecraft's MultiPlayerGameMode: named by a mixin only.
package net.minecraft.client.multiplayer;

public class MultiPlayerGameMode {
}
