/*
 * Ravager that a player can ride, jump with and use as a chest whose contents are saved against
 * the owner's whistle item. Its movement speed is held in synced entity data and written back to
 * the movement attribute after each aiStep, so the riding speed follows the configured value.
 * onPlayerJump queues a jump scale that tickRidden applies on the next grounded tick.
 * initInventory installs a listener that saves each change through MountManager once setOwner has
 * run, and fall damage after a jump is capped to the drop from take-off.
 */
package com.lorronex.myfavoritemount.entity;

import com.lorronex.myfavoritemount.MyFavoriteMount;
import com.lorronex.myfavoritemount.mount.MountManager;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.CommonHooks;

public class MountRavager extends Ravager implements PlayerRideableJumping, StorageMount {
    /**
     * Configured movement speed, 0.3 by default, synced so client and server agree on it.
     */
    private static final EntityDataAccessor<Float> DATA_CONFIGURED_SPEED =
            SynchedEntityData.defineId(MountRavager.class, EntityDataSerializers.FLOAT);

    private boolean isJumping;
    /**
     * Jump scale waiting to be applied, from 0.4 to 1.0; 0 means no jump is queued.
     */
    private float playerJumpPendingScale;
    /**
     * Y at take-off, or NaN when no jump is being tracked.
     */
    private double jumpOriginY = Double.NaN;
    /**
     * Placeholder 27-slot container used until initInventory replaces it.
     */
    private SimpleContainer inventory = new SimpleContainer(27);
    @Nullable
    private ServerPlayer owner;

    public MountRavager(EntityType<? extends Ravager> type, Level level) {
        super(type, level);
    }

    @Override
    public void setOwner(ServerPlayer player) {
        this.owner = player;
    }

    @Override
    public void initInventory(int size, ItemContainerContents saved) {
        // Example: a size of 40 gives 36 slots (4 rows); any size under 18, including 0 or
        // negatives, gives one row of 9.
        int safeSize = Math.max(9, Math.max(1, size) / 9 * 9);
        SimpleContainer fresh = new SimpleContainer(safeSize);
        saved.copyInto(fresh.getItems());
        // Every change to the container saves it in full, so the saved copy follows each edit.
        fresh.addListener(container -> this.persistInventory());
        this.inventory = fresh;
    }

    private void persistInventory() {
        // Nothing is saved on the client or before setOwner is called.
        if (!this.level().isClientSide && this.owner != null) {
            MountManager.writeStorageInventory(this.owner, MyFavoriteMount.RAVAGER_WHISTLE.get(), this.inventory);
        }
    }

    @Override
    public void remove(RemovalReason reason) {
        super.remove(reason);
        // Closes the owner's screen only when it is this ravager's chest, so items are not edited
        // after the entity is gone.
        if (this.owner != null && this.owner.containerMenu instanceof ChestMenu menu && menu.getContainer() == this.inventory) {
            this.owner.closeContainer();
        }
    }

    @Override
    protected boolean shouldDespawnInPeaceful() {
        // Keeps the ravager from being removed when the difficulty is peaceful.
        return false;
    }

    @Override
    public void openInventoryMenu(ServerPlayer player) {
        // Only the first passenger may open the storage.
        if (player != this.getFirstPassenger()) return;
        player.openMenu(new SimpleMenuProvider((containerId, inv, p) ->
                new ChestMenu(menuTypeFor(inventory.getContainerSize()), containerId, inv, inventory, Mth.clamp(inventory.getContainerSize() / 9, 1, 6)),
                Component.translatable("container.myfavoritemount.ravager_storage")));
    }

    private static MenuType<ChestMenu> menuTypeFor(int size) {
        // The row count is the slot count divided by 9, clamped to 1 to 6, and picks the matching
        // generic chest layout.
        int rows = Mth.clamp(size / 9, 1, 6);
        return switch (rows) {
            case 1 -> MenuType.GENERIC_9x1;
            case 2 -> MenuType.GENERIC_9x2;
            case 3 -> MenuType.GENERIC_9x3;
            case 4 -> MenuType.GENERIC_9x4;
            case 5 -> MenuType.GENERIC_9x5;
            default -> MenuType.GENERIC_9x6;
        };
    }

    public static AttributeSupplier.Builder createAttributes() {
        // JUMP_STRENGTH is added because getJumpPower in tickRidden reads it.
        return Ravager.createAttributes().add(Attributes.JUMP_STRENGTH, 0.7);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_CONFIGURED_SPEED, 0.3F);
    }

    public void setConfiguredSpeed(float speed) {
        // Set on the server, this reaches the client through synced data and takes effect at the
        // next aiStep.
        this.entityData.set(DATA_CONFIGURED_SPEED, speed);
    }

    @Override
    public void restoreFrom(Entity old) {
        super.restoreFrom(old);
        if (old instanceof MountRavager ravager) {
            // Carries the configured speed over from the replaced entity, since the base copy does
            // not include it.
            this.setConfiguredSpeed(ravager.entityData.get(DATA_CONFIGURED_SPEED));
        }
    }

    @Override
    protected void registerGoals() {
    }

    @Override
    public void aiStep() {
        super.aiStep();
        AttributeInstance attr = this.getAttribute(Attributes.MOVEMENT_SPEED);
        if (attr != null) {
            // Runs after the base logic on every tick, so any other change to the base movement
            // speed is overwritten by the configured value.
            attr.setBaseValue(this.entityData.get(DATA_CONFIGURED_SPEED));
        }
    }

    @Override
    @Nullable
    public LivingEntity getControllingPassenger() {
        // A player in the first seat always controls the ravager.
        return this.getFirstPassenger() instanceof Player player ? player : super.getControllingPassenger();
    }

    @Override
    protected void tickRidden(Player rider, Vec3 input) {
        super.tickRidden(rider, input);
        // The ravager takes the rider's yaw and half the rider's pitch each tick.
        this.setRot(rider.getYRot(), rider.getXRot() * 0.5F);
        float yRot = this.getYRot();
        this.yHeadRot = yRot;
        this.yBodyRot = yRot;
        this.yRotO = yRot;
        // A queued jump is applied only on the authoritative side and only while on the ground.
        if (this.isLocalInstanceAuthoritative()) {
            if (this.onGround()) {
                this.isJumping = false;
                if (this.playerJumpPendingScale > 0.0F) {
                    Vec3 motion = this.getDeltaMovement();
                    this.setDeltaMovement(motion.x, this.getJumpPower(this.playerJumpPendingScale), motion.z);
                    this.isJumping = true;
                    this.hasImpulse = true;
                    CommonHooks.onLivingJump(this);
                }
                // Cleared on every grounded tick, so each queued jump fires at most once; one
                // queued in midair fires on landing.
                this.playerJumpPendingScale = 0.0F;
            }
        }
    }

    @Override
    protected Vec3 getRiddenInput(Player rider, Vec3 motion) {
        float strafe = rider.xxa * 0.5F;
        float forward = rider.zza;
        // Sideways input is halved, and backward input is cut to a quarter, so full reverse
        // becomes -0.25.
        if (forward <= 0.0F) forward *= 0.25F;
        return new Vec3(strafe, 0.0, forward);
    }

    @Override
    protected float getRiddenSpeed(Player rider) {
        // This reads the attribute that aiStep resets to the configured speed.
        return (float) this.getAttributeValue(Attributes.MOVEMENT_SPEED);
    }

    @Override
    public boolean canJump() {
        return true;
    }

    @Override
    public void onPlayerJump(int jumpPower) {
        if (jumpPower < 0) jumpPower = 0;
        if (jumpPower >= 90) {
            this.playerJumpPendingScale = 1.0F;
        } else {
            // Example: a charge of 30 gives 0.4 + 0.4 × 30 / 90 ≈ 0.53; a charge of 90 or more
            // gives 1.0, and a negative charge gives 0.4.
            this.playerJumpPendingScale = 0.4F + 0.4F * jumpPower / 90.0F;
        }
    }

    @Override
    public void handleStartJump(int jumpPower) {
        this.jumpOriginY = this.getY();
    }

    @Override
    public void handleStopJump() {
    }

    @Override
    protected void checkFallDamage(double y, boolean onGround, BlockState blockState, BlockPos pos) {
        if (onGround && this.fallDistance > 0 && !Double.isNaN(this.jumpOriginY)) {
            double actualFallDistance = this.jumpOriginY - this.getY();
            // Example: take-off at Y 80 and landing at 76 with fallDistance 9 gives 4; a landing
            // above take-off gives 0.
            this.fallDistance = Math.max(0, Math.min(this.fallDistance, actualFallDistance));
            // Cleared so the cap is applied for only one landing per jump.
            this.jumpOriginY = Double.NaN;
        }
        super.checkFallDamage(y, onGround, blockState, pos);
    }
}
