// Stand-in for Minecraft's ServerPlayer: a player on the server.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityTravelToDimensionEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private final String name;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level);
        this.server = server;
        this.name = name;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /** A player changes level as the same object. */
    @Override
    public Entity changeDimension(ServerLevel destination) {
        if (NeoForge.EVENT_BUS.post(new EntityTravelToDimensionEvent(this, destination.dimension())).isCanceled()) {
            return null;
        }
        stopRiding();
        level().removeEntity(this);
        destination.addFreshEntity(this);
        return this;
    }

    /** Breaking a block: posts the break event; unless cancelled, the block becomes air. */
    public boolean destroyBlock(BlockPos pos) {
        BlockState state = level().getBlockState(pos);
        if (NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level(), pos, state, this)).isCanceled()) {
            return false;
        }
        // Unlike Minecraft, no drops come from the block.
        return level().setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    /** A right-click on a block with a hand; answers whether it went through. */
    public boolean useItemOn(InteractionHand hand, BlockPos pos) {
        // This stub only posts the event, unlike Minecraft, where the block and item use also
        // runs.
        return !NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(this, hand, pos)).isCanceled();
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    public String getScoreboardName() {
        return name;
    }
}
