// Stand-in for NeoForge's CommonHooks: the jump hook only.
package net.neoforged.neoforge.common;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.event.entity.living.LivingEvent;

public final class CommonHooks {
    private CommonHooks() {}

    public static void onLivingJump(LivingEntity entity) {
        NeoForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(entity));
    }
}
