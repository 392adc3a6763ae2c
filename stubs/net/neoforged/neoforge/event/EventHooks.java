// Stand-in for NeoForge's EventHooks: the mob-griefing question only.
package net.neoforged.neoforge.event;

import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityMobGriefingEvent;

public final class EventHooks {
    private EventHooks() {}

    /** Whether the entity may change blocks; the game rule allows it here, listeners may forbid it. */
    public static boolean canEntityGrief(Entity entity) {
        return NeoForge.EVENT_BUS.post(new EntityMobGriefingEvent(entity, true)).canGrief();
    }
}
