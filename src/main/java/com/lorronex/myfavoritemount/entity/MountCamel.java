/*
 * Limits a camel's fall damage after a dash jump to the height it actually dropped below the
 * jump's start. `handleStartJump` records the starting Y. On landing, `checkFallDamage` clamps
 * `fallDistance` to that drop before the vanilla damage check runs.
 */
package com.lorronex.myfavoritemount.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.camel.Camel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class MountCamel extends Camel {
    /**
     * `NaN` means no jump start is recorded, so falls not begun by a jump are left untouched.
     */
    private double jumpOriginY = Double.NaN;

    public MountCamel(EntityType<? extends Camel> type, Level level) { super(type, level); }

    @Override
    public void handleStartJump(int height) {
        super.handleStartJump(height);
        this.jumpOriginY = this.getY();
    }

    @Override
    protected void checkFallDamage(double dy, boolean onGround, BlockState state, BlockPos pos) {
        if (onGround && this.fallDistance > 0 && !Double.isNaN(this.jumpOriginY)) {
            double actualDrop = this.jumpOriginY - this.getY();
            // For example, with `fallDistance` 4, a jump from Y 70 that lands at Y 68 gives 2.
            // Landing higher than the start gives a negative drop, which becomes 0.
            this.fallDistance = Math.max(0, Math.min(this.fallDistance, actualDrop));
            // Cleared so later falls not begun by a jump are judged normally.
            this.jumpOriginY = Double.NaN;
        }
        super.checkFallDamage(dy, onGround, state, pos);
    }
}
