// Stand-in for Minecraft 1.20.1 (not the game): a block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class Block extends BlockBehaviour {
    public Block(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public MapColor defaultMapColor() {
        return properties.getMapColor();
    }
}
