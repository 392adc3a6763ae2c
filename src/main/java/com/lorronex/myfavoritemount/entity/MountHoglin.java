/*
 * Makes a hoglin a rideable storage mount. It is steered by a player in the first seat, never
 * zombifies, does not despawn in peaceful, and has an empty server AI step. Charged jumps and the
 * fall-damage cap work like the frog's. `initInventory` replaces the storage with a container of
 * whole rows, whose changes are written back through `MountManager` on the server for the owner
 * set by `setOwner`. Only the rider can open the chest menu, and removing the hoglin closes the
 * owner's menu if it shows this storage.
 */
package com.lorronex.myfavoritemount.entity;

import com.lorronex.myfavoritemount.MyFavoriteMount;
import com.lorronex.myfavoritemount.mount.MountManager;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.hoglin.Hoglin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.CommonHooks;

public class MountHoglin extends Hoglin implements PlayerRideableJumping, StorageMount {
    private boolean isJumping;
    private float playerJumpPendingScale;
    private double jumpOriginY = Double.NaN;
    /**
     * This is the storage in use until `initInventory` replaces it; it has no persistence
     * listener.
     */
    private SimpleContainer inventory = new SimpleContainer(27);
    @Nullable
    private ServerPlayer owner;

    public MountHoglin(EntityType<? extends Hoglin> type, Level level) {
        super(type, level);
        this.setImmuneToZombification(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Adds a jump strength of 0.7 on top of the hoglin's own attributes.
        return Hoglin.createAttributes().add(Attributes.JUMP_STRENGTH, 0.7);
    }

    @Override
    public void setOwner(ServerPlayer owner) {
        this.owner = owner;
    }

    /** Rebuilds the storage with a whole number of rows and saves it back whenever it changes. */
    @Override
    public void initInventory(int size, ItemContainerContents contents) {
        // The size is rounded down to a multiple of 9, with a minimum of 9. For example, 0 becomes
        // 1 and then 9, 20 becomes 18, 27 stays 27, and 60 becomes 54.
        int clamped = Math.max(9, (Math.max(1, size) / 9) * 9);
        SimpleContainer fresh = new SimpleContainer(clamped);
        contents.copyInto(fresh.getItems());
        // Every change to the container triggers a save through `persistInventory`.
        fresh.addListener(c -> this.persistInventory());
        // The old container and any listener on it are dropped, so callers must use the new
        // container from here on.
        this.inventory = fresh;
    }

    private void persistInventory() {
        // Saving happens only on the server and only once an owner is known, keyed by the hoglin
        // whistle item.
        if (!this.level().isClientSide && owner != null) {
            MountManager.writeStorageInventory(owner, MyFavoriteMount.HOGLIN_WHISTLE.get(), inventory);
        }
    }

    /** Closes the owner's storage menu when the hoglin is removed. */
    @Override
    public void remove(Entity.RemovalReason reason) {
        super.remove(reason);
        // The menu is closed only if the owner's open menu is a chest menu over this exact
        // container, leaving any other open menu alone.
        if (owner != null && owner.containerMenu instanceof ChestMenu menu && menu.getContainer() == inventory) {
            owner.closeContainer();
        }
    }

    @Override
    public void openInventoryMenu(ServerPlayer player) {
        // Any player other than the first passenger is ignored.
        if (player != this.getFirstPassenger()) return;
        // The row count uses the same `size / 9` clamped to 1–6 as `menuTypeFor`, so it matches
        // the menu type; 27 slots give 3 rows and `GENERIC_9x3`.
        player.openMenu(new SimpleMenuProvider((id, inv, p) ->
                new ChestMenu(menuTypeFor(inventory.getContainerSize()), id, inv, inventory, Mth.clamp(inventory.getContainerSize() / 9, 1, 6)),
                Component.translatable("container.myfavoritemount.hoglin_storage")));
    }

    private static MenuType<ChestMenu> menuTypeFor(int size) {
        // Because of the clamp, the `default` branch only ever receives 6.
        return switch (Mth.clamp(size / 9, 1, 6)) {
            case 1 -> MenuType.GENERIC_9x1;
            case 2 -> MenuType.GENERIC_9x2;
            case 3 -> MenuType.GENERIC_9x3;
            case 4 -> MenuType.GENERIC_9x4;
            case 5 -> MenuType.GENERIC_9x5;
            default -> MenuType.GENERIC_9x6;
        };
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {}

    @Override
    protected boolean shouldDespawnInPeaceful() { return false; }

    @Nullable
    @Override
    public LivingEntity getControllingPassenger() {
        return this.getFirstPassenger() instanceof Player player ? player : super.getControllingPassenger();
    }

    @Override
    protected void tickRidden(Player rider, Vec3 travelVector) {
        super.tickRidden(rider, travelVector);
        // The hoglin takes the rider's yaw and half the rider's pitch; the previous yaw is matched
        // so the turn is not blended.
        this.setRot(rider.getYRot(), rider.getXRot() * 0.5f);
        float riderHeadYaw = this.getYRot();
        this.yHeadRot = riderHeadYaw;
        this.yBodyRot = riderHeadYaw;
        this.yRotO = this.getYRot();

        // A queued jump launches only on a grounded tick of the authoritative instance, and the
        // queue is cleared on every such tick.
        if (this.isLocalInstanceAuthoritative() && this.onGround()) {
            this.isJumping = false;
            if (this.playerJumpPendingScale > 0.0f) {
                Vec3 velocity = this.getDeltaMovement();
                // The horizontal velocity is kept; the vertical velocity becomes the jump power
                // for the pending scale, which draws on the jump strength added above.
                this.setDeltaMovement(velocity.x, this.getJumpPower(this.playerJumpPendingScale), velocity.z);
                this.isJumping = true;
                this.hasImpulse = true;
                CommonHooks.onLivingJump(this);
            }
            this.playerJumpPendingScale = 0.0f;
        }
    }

    @Override
    protected Vec3 getRiddenInput(Player rider, Vec3 travelVector) {
        float strafe = rider.xxa * 0.5f;
        float forward = rider.zza;
        if (forward <= 0.0f) {
            // Backward input is quartered, e.g. -1 becomes -0.25; strafe is halved, and there is
            // never vertical input.
            forward *= 0.25f;
        }
        return new Vec3(strafe, 0.0, forward);
    }

    @Override
    protected float getRiddenSpeed(Player rider) {
        return (float) this.getAttributeValue(Attributes.MOVEMENT_SPEED);
    }

    @Override
    public boolean canJump() { return true; }

    @Override
    public void onPlayerJump(int power) {
        if (power < 0) power = 0;
        // Power 0 gives 0.4, 45 gives 0.6, and 90 or more gives 1.0; negative power counts as 0.
        this.playerJumpPendingScale = power >= 90 ? 1.0f : 0.4f + 0.4f * power / 90.0f;
    }

    @Override
    public void handleStartJump(int height) { this.jumpOriginY = this.getY(); }

    @Override
    public void handleStopJump() {}

    @Override
    protected void checkFallDamage(double dy, boolean onGround, BlockState state, BlockPos pos) {
        if (onGround && this.fallDistance > 0 && !Double.isNaN(this.jumpOriginY)) {
            double actualDrop = this.jumpOriginY - this.getY();
            // The fall distance is capped at the drop below the jump's start, 0 if the hoglin
            // landed higher, and the start is then cleared.
            this.fallDistance = Math.max(0, Math.min(this.fallDistance, actualDrop));
            this.jumpOriginY = Double.NaN;
        }
        super.checkFallDamage(dy, onGround, state, pos);
    }
}
