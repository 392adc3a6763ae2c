// Stand-in for Minecraft's Level: the entities and the set blocks of one dimension.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = dimensionKey("overworld");
    public static final ResourceKey<Level> NETHER = dimensionKey("the_nether");
    public final boolean isClientSide;
    private final ResourceKey<Level> dimension;
    private final RandomSource random;
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final DamageSources damageSources = new DamageSources();

    protected Level(ResourceKey<Level> dimension, boolean isClientSide, RandomSource random) {
        this.dimension = dimension;
        this.isClientSide = isClientSide;
        this.random = random;
    }

    private static ResourceKey<Level> dimensionKey(String name) {
        ResourceKey<Registry<Level>> registry = ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("dimension"));
        return ResourceKey.create(registry, ResourceLocation.withDefaultNamespace(name));
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public RandomSource getRandom() {
        return random;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    /** Adds the entity and posts its join event; a cancelled join leaves it out. */
    public boolean addFreshEntity(Entity entity) {
        return addEntity(entity, false);
    }

    protected boolean addEntity(Entity entity, boolean loadedFromDisk) {
        entity.setLevel(this);
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, loadedFromDisk)).isCanceled()) {
            return false;
        }
        entities.add(entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public List<Entity> getAllEntities() {
        return List.copyOf(entities);
    }

    /**
     * Positions that were never set read as air, because this stub has no chunks or world bounds.
     */
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /**
     * The flags are ignored and the answer is always true, while Minecraft uses the flags for
     * updates and answers false when nothing changes.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        return true;
    }
}
