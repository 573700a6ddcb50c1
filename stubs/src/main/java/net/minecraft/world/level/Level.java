// Stand-in for Level.
package net.minecraft.world.level;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Level {
    public final boolean isClientSide;
    public final List<String> sounds = new ArrayList<>();
    private final Map<List<Integer>, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    public Level(boolean isClientSide) { this.isClientSide = isClientSide; }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(List.of(pos.getX(), pos.getY(), pos.getZ()), Blocks.AIR); }
    public void setBlock(BlockPos pos, BlockState state) { blocks.put(List.of(pos.getX(), pos.getY(), pos.getZ()), state); }
    /**
     * Fixed at 0 here, whereas Minecraft takes it from the dimension.
     */
    public int getMinBuildHeight() { return 0; }

    // One above the top non-air block (no leaves here)
    public int getHeight(Heightmap.Types type, int x, int z) {
        // The search starts at 256 and the type argument is ignored, so every Heightmap type gives
        // the same height.
        int y = 256;
        while (y > 0 && getBlockState(new BlockPos(x, y - 1, z)).isAir()) y--;
        return y;
    }

    public List<Entity> getEntities(Entity except, AABB area, Predicate<? super Entity> filter) {
        return entities.stream().filter(e -> e != except && area.intersects(e.getBoundingBox()) && filter.test(e)).toList();
    }

    public List<Entity> getAllEntities() { return entities; }
    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            entity.tickCount++;
            entity.tick();
        }
    }

    // Logs each sound, marking one that sounds.json lacks
    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        ResourceLocation id = sound.location();
        InputStream json = Level.class.getResourceAsStream("/assets/" + id.namespace() + "/sounds.json");
        boolean defined = json != null && new Scanner(json).findWithinHorizon("\"" + id.path() + "\"", 0) != null;
        sounds.add(id + " at " + new Vec3(x, y, z) + (defined ? "" : ", missing from sounds.json"));
    }
}
