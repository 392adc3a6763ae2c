// Stand-in for Minecraft's TamableAnimal: an animal that a player can tame.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {
    @Nullable
    private UUID ownerId;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    public void tame(Player player) {
        this.ownerId = player.getUUID();
    }

    public boolean isTame() {
        // Tame just means an owner is set; Minecraft keeps a flag.
        return ownerId != null;
    }

    @Nullable
    public UUID getOwnerReference() {
        return ownerId;
    }
}
