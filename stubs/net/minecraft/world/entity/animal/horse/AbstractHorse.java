// Stand-in for Minecraft's AbstractHorse: a tameable mount that the first player passenger steers and that takes
// the rider's charged jump.
package net.minecraft.world.entity.animal.horse;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractHorse extends Animal implements PlayerRideableJumping {
    private boolean tamed;
    @Nullable
    private UUID ownerId;
    private float playerJumpPendingScale;

    protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) {
        super(type, level);
    }

    /**
     * Only jump strength differs here, so health and speed keep 20 and 0.7, unlike Minecraft's
     * horse base.
     */
    public static AttributeSupplier.Builder createBaseHorseAttributes() {
        return Animal.createAnimalAttributes().add(Attributes.JUMP_STRENGTH, 0.7);
    }

    public boolean isTamed() {
        return tamed;
    }

    public void setTamed(boolean tamed) {
        this.tamed = tamed;
    }

    public void setOwner(@Nullable LivingEntity owner) {
        this.ownerId = owner == null ? null : owner.getUUID();
    }

    @Nullable
    public UUID getOwnerReference() {
        return ownerId;
    }

    @Nullable
    @Override
    public LivingEntity getControllingPassenger() {
        return getFirstPassenger() instanceof Player player ? player : null;
    }

    @Override
    protected void tickRidden(Player rider, Vec3 input) {
        setRot(rider.getYRot(), rider.getXRot() * 0.5F);
        yRotO = yBodyRot = yHeadRot = getYRot();
        if (isLocalInstanceAuthoritative() && onGround()) {
            if (playerJumpPendingScale > 0.0F) {
                Vec3 motion = getDeltaMovement();
                setDeltaMovement(motion.x, getJumpPower(playerJumpPendingScale), motion.z);
                hasImpulse = true;
            }
            playerJumpPendingScale = 0.0F;
        }
    }

    @Override
    protected Vec3 getRiddenInput(Player rider, Vec3 input) {
        float forward = rider.zza <= 0.0F ? rider.zza * 0.25F : rider.zza;
        return new Vec3(rider.xxa * 0.5F, 0.0, forward);
    }

    @Override
    protected float getRiddenSpeed(Player rider) {
        return (float) getAttributeValue(Attributes.MOVEMENT_SPEED);
    }

    @Override
    public boolean canJump() {
        return true;
    }

    @Override
    public void onPlayerJump(int jumpPower) {
        int power = Math.max(0, jumpPower);
        playerJumpPendingScale = power >= 90 ? 1.0F : 0.4F + 0.4F * power / 90.0F;
    }

    @Override
    public void handleStartJump(int jumpPower) {
    }

    @Override
    public void handleStopJump() {
    }
}
