/*
 * Llama with no AI goals that caps fall damage after a jump to the height actually dropped since
 * take-off. handleStartJump stores the take-off Y, and the next grounded fall check with a
 * positive distance applies the cap once.
 */
package com.lorronex.myfavoritemount.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class MountLlama extends Llama {
    private double jumpOriginY = Double.NaN;

    public MountLlama(EntityType<? extends Llama> type, Level level) {
        super(type, level);
    }

    /**
     * Left empty so the llama has no goals and moves only through the base entity logic and its
     * rider.
     */
    @Override
    protected void registerGoals() {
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
            this.fallDistance = Math.max(0, Math.min(this.fallDistance, actualFallDistance));
            // Cleared after one landing so that later falls without a new jump get vanilla fall
            // damage.
            this.jumpOriginY = Double.NaN;
        }
        super.checkFallDamage(y, onGround, blockState, pos);
    }
}
