// Stand-in for Entity.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    protected final SynchedEntityData entityData;
    protected final Random random = new Random();
    public int tickCount;
    public boolean hurtMarked;
    private final EntityType<?> type;
    private final Level level;
    private final Set<String> tags = new HashSet<>();
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        entityData = builder;
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) { }
    protected void readAdditionalSaveData(CompoundTag compound) { }
    protected void addAdditionalSaveData(CompoundTag compound) { }

    /**
     * Writes only subclass data here; Minecraft also saves position, motion and tags.
     */
    public CompoundTag saveWithoutId(CompoundTag compound) {
        addAdditionalSaveData(compound);
        return compound;
    }

    public void load(CompoundTag compound) { readAdditionalSaveData(compound); }
    public void tick() { }

    protected void fallAndLand(double gravity) {
        Vec3 motion = deltaMovement.add(0, -gravity, 0);
        move(MoverType.SELF, motion);
        deltaMovement = new Vec3(motion.x * 0.91, motion.y * 0.98, motion.z * 0.91);
        if (motion.y > 0 || level.getBlockState(blockPosition()).isAir()) return;
        position = new Vec3(getX(), blockPosition().getY() + 1, getZ());
        deltaMovement = new Vec3(deltaMovement.x, 0, deltaMovement.z);
    }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    /**
     * Uses the identity hash here; Minecraft numbers entities from a shared counter.
     */
    public int getId() { return System.identityHashCode(this); }
    public Vec3 position() { return position; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public BlockPos blockPosition() { return new BlockPos(Mth.floor(getX()), Mth.floor(getY()), Mth.floor(getZ())); }

    public AABB getBoundingBox() {
        double half = type.width / 2.0;
        return new AABB(getX() - half, getY(), getZ() - half, getX() + half, getY() + type.height, getZ() + half);
    }

    public void moveTo(Vec3 pos) { position = pos; }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
    public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }
    /**
     * Moves with no collision here, unlike Minecraft, which stops motion at blocks.
     */
    public void move(MoverType type, Vec3 motion) { position = position.add(motion); }
    public double distanceToSqr(Entity other) { return position.distanceToSqr(other.position); }
    public Set<String> getTags() { return tags; }
    public boolean addTag(String tag) { return tags.add(tag); }
    /**
     * Uses a fixed 64-block range here; Minecraft scales it by box size and view scale.
     */
    public boolean shouldRenderAtSqrDistance(double distance) { return distance < 64.0 * 64.0; }
}
