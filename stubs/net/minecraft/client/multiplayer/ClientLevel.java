// Stand-in for Minecraft's ClientLevel: the client's side of a level.
package net.minecraft.client.multiplayer;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(Level.OVERWORLD, true, RandomSource.create());
    }
}
