// Stand-in for BlockTags.
package net.minecraft.tags;

import net.minecraft.world.level.block.state.BlockState;

public class BlockTags {
    /**
     * Minecraft's tags are TagKey<Block>, not BlockState.
     */
    public static final TagKey<BlockState> DIRT = new TagKey<>("dirt"),
            SAND = new TagKey<>("sand"),
            BASE_STONE_OVERWORLD = new TagKey<>("base_stone_overworld"),
            BASE_STONE_NETHER = new TagKey<>("base_stone_nether");
}
