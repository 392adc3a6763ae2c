// Stand-in for NeoForge's LivingChangeTargetEvent: a mob is about to pick a new target.
package net.neoforged.neoforge.event.entity.living;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * This stub keeps no original target or target type, both of which NeoForge's event reports.
 */
public class LivingChangeTargetEvent extends LivingEvent implements ICancellableEvent {
    @Nullable
    private LivingEntity newTarget;

    public LivingChangeTargetEvent(LivingEntity entity, @Nullable LivingEntity newTarget) {
        super(entity);
        this.newTarget = newTarget;
    }

    @Nullable
    public LivingEntity getNewAboutToBeSetTarget() {
        return newTarget;
    }

    public void setNewAboutToBeSetTarget(@Nullable LivingEntity newTarget) {
        this.newTarget = newTarget;
    }
}
