// Stand-in for Minecraft's EntityType: a factory for one kind of entity, with its builder settings, and the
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
    public static final EntityType<Player> PLAYER = vanilla("player", null, MobCategory.MISC);
    public static final EntityType<ItemEntity> ITEM = vanilla("item", ItemEntity::new, MobCategory.MISC);
    public static final EntityType<Turtle> TURTLE = vanilla("turtle", Turtle::new, MobCategory.CREATURE);
    public static final EntityType<Armadillo> ARMADILLO = vanilla("armadillo", Armadillo::new, MobCategory.CREATURE);
    public static final EntityType<Horse> HORSE = vanilla("horse", Horse::new, MobCategory.CREATURE);

    static {
        DefaultAttributes.put(PLAYER, Player.createAttributes().build());
        DefaultAttributes.put(TURTLE, Turtle.createAttributes().build());
        DefaultAttributes.put(ARMADILLO, Armadillo.createAttributes().build());
        DefaultAttributes.put(HORSE, Horse.createBaseHorseAttributes().build());
    }

    @Nullable
    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final ResourceKey<EntityType<?>> key;
    private final float width;
    private final float height;
    private final boolean fireImmune;

    private EntityType(@Nullable EntityFactory<T> factory, MobCategory category, ResourceKey<EntityType<?>> key,
            float width, float height, boolean fireImmune) {
        this.factory = factory;
        this.category = category;
        this.key = key;
        this.width = width;
        this.height = height;
        this.fireImmune = fireImmune;
    }

    private static <T extends Entity> EntityType<T> vanilla(String name, @Nullable EntityFactory<T> factory, MobCategory category) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        EntityType<T> type = new EntityType<>(factory, category, ResourceKey.create(Registries.ENTITY_TYPE, id), 1, 1, false);
        return BuiltInRegistries.ENTITY_TYPE.register(id, type);
    }

    /** Runs the factory; null when this type can't be created this way. */
    @Nullable
    public T create(Level level, EntitySpawnReason reason) {
        return factory == null ? null : factory.create(this, level);
    }

    public MobCategory getCategory() {
        return category;
    }

    public ResourceKey<EntityType<?>> key() {
        return key;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public boolean fireImmune() {
        return fireImmune;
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
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;
        private boolean fireImmune;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> eyeHeight(float eyeHeight) {
            return this;
        }

        public Builder<T> passengerAttachments(float... heights) {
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
            this.fireImmune = true;
            return this;
        }

        public EntityType<T> build(ResourceKey<EntityType<?>> key) {
            return new EntityType<>(factory, category, key, width, height, fireImmune);
        }
    }
}
