// Stand-in for Minecraft's Camera: the entity the camera follows.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;

public class Camera {
    private final Entity entity;

    public Camera(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }
}
