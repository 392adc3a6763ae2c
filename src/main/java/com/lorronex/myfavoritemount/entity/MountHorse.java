/*
 * Horse that caps fall damage after a jump to the height actually dropped since take-off.
 * handleStartJump records the take-off Y, and the next grounded fall check uses the smaller of the
 * vanilla fall distance and that drop.
 */
package com.lorronex.myfavoritemount.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class MountHorse extends Horse {
    private double jumpOriginY = Double.NaN;

    public MountHorse(EntityType<? extends Horse> type, Level level) {
        super(type, level);
    }

    @Override
    public void handleStartJump(int jumpPower) {
        super.handleStartJump(jumpPower);
        this.jumpOriginY = this.getY();
    }

    @Override
    protected void checkFallDamage(double y, boolean onGround, BlockState blockState, BlockPos pos) {
        if (onGround && this.fallDistance > 0 && !Double.isNaN(this.jumpOriginY)) {
            double actualFallDistance = this.jumpOriginY - this.getY();
            // Example: take-off at Y 64 and landing at 62 with fallDistance 5 gives 2, while
            // landing on a block above take-off gives a negative drop that is clamped to 0.
            this.fallDistance = Math.max(0, Math.min(this.fallDistance, actualFallDistance));
            this.jumpOriginY = Double.NaN;
        }
        super.checkFallDamage(y, onGround, blockState, pos);
    }
}
