/*
 * A rideable sniffer with a resizable chest storage and a charged jump. Outside code hands it an
 * owner and saved contents through StorageMount, and each later change to the storage is written
 * back through MountManager for that owner and the sniffer whistle item. The rider's jump charge
 * is stored by onPlayerJump and spent in tickRidden once the mount is on the ground.
 * handleStartJump records the take-off height, and checkFallDamage uses it to limit fall damage
 * after a jump.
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
import net.minecraft.world.entity.animal.sniffer.Sniffer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.CommonHooks;

public class MountSniffer extends Sniffer implements PlayerRideableJumping, StorageMount {
    /**
     * Factor applied to the partial tick before the inherited walk animation sees it, so 1.0
     * becomes 0.09.
     */
    private static final float WALK_ANIMATION_DAMPENING = 0.09f;
    private boolean isJumping;
    private float playerJumpPendingScale;
    /**
     * NaN means no jump height is recorded; checkFallDamage resets it to NaN after it has been
     * used.
     */
    private double jumpOriginY = Double.NaN;
    /**
     * Default 27-slot storage with no save listener, used until initInventory replaces it.
     */
    private SimpleContainer inventory = new SimpleContainer(27);
    @Nullable
    private ServerPlayer owner;

    public MountSniffer(EntityType<? extends Sniffer> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Sniffer.createAttributes()
                .add(Attributes.JUMP_STRENGTH, 0.70D);
    }

    @Override
    public void setOwner(ServerPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void initInventory(int slots, ItemContainerContents contents) {
        // Rounds down to whole rows of 9 with a minimum of 9: 20 gives 18, 5 gives 9, and 0 or a
        // negative number gives 9.
        int size = Math.max(9, Math.max(1, slots) / 9 * 9);
        SimpleContainer newInventory = new SimpleContainer(size);
        contents.copyInto(newInventory.getItems());
        // Each change to the new container triggers persistInventory, so saving happens as items
        // move rather than on removal.
        newInventory.addListener(container -> this.persistInventory());
        this.inventory = newInventory;
    }

    private void persistInventory() {
        // Saves only on the server and only once setOwner has supplied an owner; changes made
        // before that are not written.
        if (!this.level().isClientSide && this.owner != null) {
            MountManager.writeStorageInventory(this.owner, MyFavoriteMount.SNIFFER_WHISTLE.get(), this.inventory);
        }
    }

    @Override
    public void remove(Entity.RemovalReason reason) {
        super.remove(reason);
        // If the owner's open chest menu shows this storage, it is closed so the owner is not left
        // editing the storage of a removed entity.
        if (this.owner != null && this.owner.containerMenu instanceof ChestMenu chestMenu
                && chestMenu.getContainer() == this.inventory) {
            this.owner.closeContainer();
        }
    }

    @Override
    public void openInventoryMenu(ServerPlayer player) {
        // Only the first passenger, the rider, may open the storage.
        if (player != this.getFirstPassenger()) {
            return;
        }

        // Row count uses the same clamp as menuTypeFor, so rows and menu type agree: 27 slots
        // gives 3 rows and GENERIC_9x3, and anything above 54 gives 6 rows.
        player.openMenu(new SimpleMenuProvider(
                (containerId, playerInventory, menuPlayer) -> new ChestMenu(
                        menuTypeFor(this.inventory.getContainerSize()),
                        containerId,
                        playerInventory,
                        this.inventory,
                        Mth.clamp(this.inventory.getContainerSize() / 9, 1, 6)),
                Component.translatable("container.myfavoritemount.sniffer_storage")));
    }

    /**
     * Maps slots / 9, clamped to 1..6, to the matching generic chest menu; 9 gives 9x1 and 63
     * gives 9x6.
     */
    private static MenuType<ChestMenu> menuTypeFor(int slots) {
        return switch (Mth.clamp(slots / 9, 1, 6)) {
            case 1 -> MenuType.GENERIC_9x1;
            case 2 -> MenuType.GENERIC_9x2;
            case 3 -> MenuType.GENERIC_9x3;
            case 4 -> MenuType.GENERIC_9x4;
            case 5 -> MenuType.GENERIC_9x5;
            default -> MenuType.GENERIC_9x6;
        };
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        // No own AI; the mount only moves when ridden.
    }
    @Override
    protected void updateWalkAnimation(float partialTick) {
        super.updateWalkAnimation(partialTick * WALK_ANIMATION_DAMPENING);
    }

    @Override
    @Nullable
    public LivingEntity getControllingPassenger() {
        return this.getFirstPassenger() instanceof Player player ? player : super.getControllingPassenger();
    }

    @Override
    protected void tickRidden(Player player, Vec3 travelVector) {
        super.tickRidden(player, travelVector);
        // The body follows the rider's yaw at half the rider's pitch. Setting yRotO as well leaves
        // no old yaw to blend from.
        this.setRot(player.getYRot(), player.getXRot() * 0.5F);
        this.yHeadRot = this.getYRot();
        this.yBodyRot = this.getYRot();
        this.yRotO = this.getYRot();

        // Jumps are applied only on the side that simulates this entity's movement.
        if (this.isLocalInstanceAuthoritative()) {
            if (this.onGround()) {
                this.isJumping = false;
                // A charge released in mid-air stays pending until the mount lands, then fires.
                if (this.playerJumpPendingScale > 0.0F) {
                    Vec3 delta = this.getDeltaMovement();
                    // Vertical speed comes from getJumpPower at the pending scale, and horizontal
                    // speed is kept.
                    this.setDeltaMovement(delta.x, this.getJumpPower(this.playerJumpPendingScale), delta.z);
                    this.isJumping = true;
                    this.hasImpulse = true;
                    CommonHooks.onLivingJump(this);
                }

                // Cleared on every grounded tick, so a charge is used at most once.
                this.playerJumpPendingScale = 0.0F;
            }
        }
    }

    @Override
    protected Vec3 getRiddenInput(Player player, Vec3 travelVector) {
        // Strafing runs at half input. Backward input is cut to a quarter, so zza -1 becomes
        // -0.25, while 0 stays 0.
        float strafe = player.xxa * 0.5F;
        float forward = player.zza;
        if (forward <= 0.0F) {
            forward *= 0.25F;
        }

        return new Vec3(strafe, 0.0D, forward);
    }

    @Override
    protected float getRiddenSpeed(Player player) {
        // Ridden speed is the movement-speed attribute, with no further scaling.
        return (float) this.getAttributeValue(Attributes.MOVEMENT_SPEED);
    }

    @Override
    public boolean canJump() {
        return true;
    }

    @Override
    public void onPlayerJump(int jumpPower) {
        // Negative power is treated as 0.
        if (jumpPower < 0) {
            jumpPower = 0;
        }

        // Below 90 the scale runs linearly from 0.4 to just under 0.8: 0 gives 0.4 and 45 gives
        // 0.6. At 90 or more it jumps to 1.0.
        this.playerJumpPendingScale = jumpPower >= 90 ? 1.0F : 0.4F + 0.4F * jumpPower / 90.0F;
    }

    @Override
    public void handleStartJump(int jumpPower) {
        this.jumpOriginY = this.getY();
    }

    @Override
    public void handleStopJump() {
        // Nothing to do
    }

    @Override
    protected void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos) {
        // After a recorded jump, fall distance is capped at the drop below the take-off height.
        // Jumping at y 64 and landing at y 62 with fallDistance 5 leaves 2, and landing above the
        // take-off height leaves 0.
        if (onGround && this.fallDistance > 0.0 && !Double.isNaN(this.jumpOriginY)) {
            double descentBelowJumpOrigin = this.jumpOriginY - this.getY();
            this.fallDistance = Math.max(0.0D, Math.min(this.fallDistance, descentBelowJumpOrigin));
            this.jumpOriginY = Double.NaN;
        }

        super.checkFallDamage(y, onGround, state, pos);
    }
}
