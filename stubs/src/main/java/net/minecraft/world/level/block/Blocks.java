// Stand-in for Blocks.
package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;

public class Blocks {
    public static final BlockState AIR = new BlockState(0.0F),
            BEDROCK = new BlockState(-1.0F),
            DIRT = new BlockState(0.5F, BlockTags.DIRT),
            GRASS_BLOCK = new BlockState(0.6F, BlockTags.DIRT),
            PODZOL = new BlockState(0.5F, BlockTags.DIRT),
            COARSE_DIRT = new BlockState(0.5F, BlockTags.DIRT),
            MYCELIUM = new BlockState(0.6F, BlockTags.DIRT),
            MUD = new BlockState(0.5F, BlockTags.DIRT),
            MOSS_BLOCK = new BlockState(0.1F, BlockTags.DIRT),
            GRAVEL = new BlockState(0.6F),
            CLAY = new BlockState(0.6F),
            SNOW_BLOCK = new BlockState(0.2F),
            ICE = new BlockState(0.5F),
            PACKED_ICE = new BlockState(0.5F),
            BLUE_ICE = new BlockState(2.8F),
            WATER = new BlockState(100.0F),
            OAK_PLANKS = new BlockState(2.0F);
}
