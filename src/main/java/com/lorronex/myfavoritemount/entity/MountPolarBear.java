/*
 * Polar bear that a player can ride, jump with and use as a chest whose contents are saved against
 * the owner's whistle item. The rider steers it, and a charged jump is turned into a pending scale
 * in onPlayerJump and applied in tickRidden on the next grounded tick. initInventory swaps in a
 * container whose listener writes every change through MountManager, but only on the server and
 * after setOwner has supplied a player. Fall damage after a jump is capped to the drop from the
 * take-off height.
 */
package com.lorronex.myfavoritemount.entity;

import com.lorronex.myfavoritemount.MyFavoriteMount;
import com.lorronex.myfavoritemount.mount.MountManager;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.PolarBear;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.CommonHooks;

public class MountPolarBear extends PolarBear implements PlayerRideableJumping, StorageMount {
    private boolean isJumping;
    /**
     * Jump strength waiting to be applied, from 0.4 to 1.0; 0 means no jump is queued.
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

    public MountPolarBear(EntityType<? extends PolarBear> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // JUMP_STRENGTH is added here because getJumpPower in tickRidden scales this attribute.
        return PolarBear.createAttributes().add(Attributes.JUMP_STRENGTH, 0.7);
    }

    @Override
    public void setOwner(ServerPlayer player) {
        this.owner = player;
    }

    @Override
    public void initInventory(int size, ItemContainerContents saved) {
        // Rounds down to whole rows of 9 with at least one row: size 30 gives 27, size 5 gives 0
        // and then 9, and size 0 or less is treated as 1 and also gives 9.
        int safeSize = Math.max(9, Math.max(1, size) / 9 * 9);
        SimpleContainer fresh = new SimpleContainer(safeSize);
        saved.copyInto(fresh.getItems());
        // Each content change rewrites the whole container to the owner's saved data, so the
        // stored copy tracks the live one.
        fresh.addListener(container -> this.persistInventory());
        this.inventory = fresh;
    }

    private void persistInventory() {
        // Skipped on the client and before setOwner, so edits made then are not saved.
        if (!this.level().isClientSide && this.owner != null) {
            MountManager.writeStorageInventory(this.owner, MyFavoriteMount.POLAR_BEAR_WHISTLE.get(), this.inventory);
        }
    }

    @Override
    public void remove(RemovalReason reason) {
        super.remove(reason);
        // Closes the owner's chest screen only if it shows this mount's container, so the owner
        // cannot keep editing items of a removed entity.
        if (this.owner != null && this.owner.containerMenu instanceof ChestMenu menu && menu.getContainer() == this.inventory) {
            this.owner.closeContainer();
        }
    }

    @Override
    public void openInventoryMenu(ServerPlayer player) {
        // Only the first passenger may open the storage.
        if (player != this.getFirstPassenger()) return;
        player.openMenu(new SimpleMenuProvider((containerId, inv, p) ->
                new ChestMenu(menuTypeFor(inventory.getContainerSize()), containerId, inv, inventory, Mth.clamp(inventory.getContainerSize() / 9, 1, 6)),
                Component.translatable("container.myfavoritemount.polar_bear_storage")));
    }

    private static MenuType<ChestMenu> menuTypeFor(int size) {
        // Example: 27 slots give 3 rows and GENERIC_9x3; fewer than 9 slots still give 1 row, and
        // more than 54 give the 6-row type.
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

    @Override
    protected void registerGoals() {
    }

    @Override
    @Nullable
    public LivingEntity getControllingPassenger() {
        // A player riding first always controls the bear, whatever the base class would pick.
        return this.getFirstPassenger() instanceof Player player ? player : super.getControllingPassenger();
    }

    @Override
    protected void tickRidden(Player rider, Vec3 input) {
        super.tickRidden(rider, input);
        // The bear faces the rider's yaw each tick and takes half the rider's pitch.
        this.setRot(rider.getYRot(), rider.getXRot() * 0.5F);
        float yRot = this.getYRot();
        this.yHeadRot = yRot;
        this.yBodyRot = yRot;
        this.yRotO = yRot;
        // Jumps are applied only on the side that simulates this entity, so they are not applied
        // twice.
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

                // The pending scale is cleared on every grounded tick, so a queued jump fires at
                // most once; a jump queued in midair waits until the bear lands.
                this.playerJumpPendingScale = 0.0F;
            }
        }
    }

    @Override
    protected Vec3 getRiddenInput(Player rider, Vec3 motion) {
        // Sideways input is halved, and backward input is cut to a quarter, so full reverse input
        // of -1 becomes -0.25.
        float strafe = rider.xxa * 0.5F;
        float forward = rider.zza;
        if (forward <= 0.0F) {
            forward *= 0.25F;
        }
        return new Vec3(strafe, 0.0, forward);
    }

    @Override
    protected float getRiddenSpeed(Player rider) {
        // The ridden speed is the entity's own movement speed attribute, so changes to that
        // attribute change riding speed.
        return (float) this.getAttributeValue(Attributes.MOVEMENT_SPEED);
    }

    @Override
    public boolean canJump() {
        return true;
    }

    @Override
    public void onPlayerJump(int jumpPower) {
        // Negative charge counts as 0, which still gives the minimum scale of 0.4.
        if (jumpPower < 0) {
            jumpPower = 0;
        }

        if (jumpPower >= 90) {
            this.playerJumpPendingScale = 1.0F;
        } else {
            // Example: a charge of 45 gives 0.4 + 0.4 × 45 / 90 = 0.6; a charge of 90 or more
            // gives the full 1.0.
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
            // Example: take-off at Y 70 and landing at 67 with fallDistance 6 gives 3; landing
            // higher than take-off gives 0.
            double actualFallDistance = this.jumpOriginY - this.getY();
            this.fallDistance = Math.max(0, Math.min(this.fallDistance, actualFallDistance));
            this.jumpOriginY = Double.NaN;
        }
        super.checkFallDamage(y, onGround, blockState, pos);
    }
}
