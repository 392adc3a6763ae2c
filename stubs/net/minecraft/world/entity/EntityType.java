// Stand-in for Minecraft's EntityType: a factory for one kind of entity (the builder's size and tracking settings
// only matter to a real game), and the
// vanilla types that this mod's code and its runs create.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.animal.armadillo.Armadillo;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = vanilla("player", null);
    public static final EntityType<ItemEntity> ITEM = vanilla("item", ItemEntity::new);
    public static final EntityType<Turtle> TURTLE = vanilla("turtle", Turtle::new);
    public static final EntityType<Armadillo> ARMADILLO = vanilla("armadillo", Armadillo::new);
    public static final EntityType<Horse> HORSE = vanilla("horse", Horse::new);

    static {
        DefaultAttributes.put(PLAYER, Player.createAttributes().build());
        DefaultAttributes.put(TURTLE, Turtle.createAttributes().build());
        DefaultAttributes.put(ARMADILLO, Armadillo.createAttributes().build());
        DefaultAttributes.put(HORSE, Horse.createBaseHorseAttributes().build());
    }

    @Nullable
    private final EntityFactory<T> factory;
    private final ResourceKey<EntityType<?>> key;

    private EntityType(@Nullable EntityFactory<T> factory, ResourceKey<EntityType<?>> key) {
        this.factory = factory;
        this.key = key;
    }

    private static <T extends Entity> EntityType<T> vanilla(String name, @Nullable EntityFactory<T> factory) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        return BuiltInRegistries.ENTITY_TYPE.register(id, new EntityType<>(factory, ResourceKey.create(Registries.ENTITY_TYPE, id)));
    }

    /** Runs the factory; null when this type can't be created this way. */
    @Nullable
    public T create(Level level, EntitySpawnReason reason) {
        return factory == null ? null : factory.create(this, level);
    }

    @Override
    public String toString() {
        return key.location().toString();
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            // The category is dropped; in Minecraft it sets spawn caps and despawn rules for the
            // type.
            return new Builder<>(factory);
        }

        public Builder<T> sized(float width, float height) {
            return this;
        }

        public Builder<T> eyeHeight(float eyeHeight) {
            return this;
        }

        public Builder<T> passengerAttachments(float... heights) {
            // Ignored here; in Minecraft these set where riders sit on the vehicle.
            return this;
        }

        public Builder<T> passengerAttachments(Vec3... points) {
            return this;
        }

        public Builder<T> ridingOffset(float offset) {
            return this;
        }

        public Builder<T> clientTrackingRange(int range) {
            return this;
        }

        public Builder<T> fireImmune() {
            // Ignored here; in Minecraft a fire-immune type takes no fire or lava damage.
            return this;
        }

        public EntityType<T> build(ResourceKey<EntityType<?>> key) {
            return new EntityType<>(factory, key);
        }
    }
}
