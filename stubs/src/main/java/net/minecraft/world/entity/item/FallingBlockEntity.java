// Stand-in for FallingBlockEntity: it falls and comes to rest on the ground.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class FallingBlockEntity extends Entity {
    public boolean dropItem = true;
    public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, Level level) { super(type, level); }

    /**
     * The state argument is ignored here, whereas Minecraft's fall stores the state in the entity
     * it spawns.
     */
    public static FallingBlockEntity fall(Level level, BlockPos pos, BlockState state) {
        FallingBlockEntity entity = EntityType.FALLING_BLOCK.create(level);
        entity.moveTo(new Vec3(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5));
        level.setBlock(pos, Blocks.AIR);
        level.addFreshEntity(entity);
        return entity;
    }

    @Override
    public void tick() { fallAndLand(0.04); }
}
