// Stand-in for BlockState; each block in Blocks is its one state.
package net.minecraft.world.level.block.state;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class BlockState {
    private final float destroySpeed;
    private final Set<TagKey<BlockState>> tags;

    @SafeVarargs
    public BlockState(float destroySpeed, TagKey<BlockState>... tags) { this.destroySpeed = destroySpeed; this.tags = Set.of(tags); }

    public boolean is(TagKey<BlockState> tag) { return tags.contains(tag); }
    public boolean is(BlockState block) { return this == block; }
    public boolean isAir() { return is(Blocks.AIR); }
    public float getDestroySpeed(Level level, BlockPos pos) { return destroySpeed; }
}
