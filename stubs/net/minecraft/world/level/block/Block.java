// Stand-in for Minecraft's Block: a named block and the properties of its states.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class Block {
    private final String name;
    private final BlockState defaultState;

    public Block(String name, IntegerProperty... properties) {
        this.name = name;
        Map<IntegerProperty, Integer> values = new LinkedHashMap<>();
        for (IntegerProperty property : properties) {
            values.put(property, property.min());
        }
        this.defaultState = new BlockState(this, values);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    /**
     * This stub gives the bare name, while Minecraft wraps the registered name in Block{}.
     */
    @Override
    public String toString() {
        return name;
    }
}
