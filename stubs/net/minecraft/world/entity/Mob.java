// Stand-in for Minecraft's Mob: goals, persistence, AI switch and targeting.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;

public abstract class Mob extends LivingEntity {
    private boolean persistenceRequired;
    private boolean noAi;
    @Nullable
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        registerGoals();
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE);
    }

    @Override
    public void restoreFrom(net.minecraft.world.entity.Entity old) {
        super.restoreFrom(old);
        if (old instanceof Mob mob) {
            persistenceRequired = mob.persistenceRequired;
            noAi = mob.noAi;
        }
    }

    protected void registerGoals() {
    }

    @Override
    protected void serverAiStep() {
        if (!noAi) {
            customServerAiStep((ServerLevel) level());
        }
    }

    protected void customServerAiStep(ServerLevel level) {
    }

    protected boolean shouldDespawnInPeaceful() {
        return false;
    }

    public void setPersistenceRequired() {
        this.persistenceRequired = true;
    }

    public boolean isPersistenceRequired() {
        return persistenceRequired;
    }

    public void setNoAi(boolean noAi) {
        this.noAi = noAi;
    }

    public boolean isNoAi() {
        return noAi;
    }

    /** Posts the change-target event; a cancelled change keeps the old target. */
    public void setTarget(@Nullable LivingEntity target) {
        LivingChangeTargetEvent event = NeoForge.EVENT_BUS.post(new LivingChangeTargetEvent(this, target));
        if (!event.isCanceled()) {
            this.target = event.getNewAboutToBeSetTarget();
        }
    }

    @Nullable
    public LivingEntity getTarget() {
        return target;
    }
}
