// Stand-in for Minecraft's AttributeMap: an entity's stats, made from its type's supplier.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new HashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        supplier.values().forEach((attribute, value) -> instances.put(attribute, new AttributeInstance(attribute, value)));
    }

    @Nullable
    public AttributeInstance getInstance(Attribute attribute) {
        return instances.get(attribute);
    }
}
