/*
 * Simulates a tornado as an entity whose only saved and synced state is its tier, which scales its
 * speed, reach and destructiveness. On the server, each tick it steers toward a random nearby
 * point while riding natural terrain, tears breakable blocks loose as falling-block entities, and
 * pushes nearby living and falling-block entities around its axis. On the client it only plays
 * sounds. Loosened blocks orbit on a cone-shaped path and are flung out once high enough, and a
 * tag then keeps them out of later pulls.
 */
package com.example.examplemod;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class TornadoEntity extends Entity {
    /**
     * Tier is kept in synced entity data rather than a plain field, so the client, which renders
     * and plays sounds, sees the value the server set.
     */
    private static final EntityDataAccessor<Integer> TIER = SynchedEntityData.defineId(TornadoEntity.class, EntityDataSerializers.INT);
    /**
     * Wander state lives only in memory and is not written to save data, so after a reload the
     * tornado picks a fresh target on its first server tick.
     */
    private int wanderTimer = 0;
    private Vec3 wanderTarget = Vec3.ZERO;

    public TornadoEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
        System.out.println("DEBUG: TornadoEntity CONSTRUCTOR called. Level side: " + (level.isClientSide ? "CLIENT" : "SERVER"));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(TIER, 1);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag compound) {
        // A save without a Tier key yields 0 from getInt, which replaces the default of 1 set in
        // defineSynchedData.
        this.entityData.set(TIER, compound.getInt("Tier"));
        System.out.println("DEBUG: TornadoEntity readAdditionalSaveData. Tier: " + getTier());
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag compound) {
        compound.putInt("Tier", getTier());
    }

    public void setTier(int tier) {
        this.entityData.set(TIER, tier);
    }

    public int getTier() {
        return this.entityData.get(TIER);
    }

    @Override
    @SuppressWarnings("null")
    public void tick() {
        super.tick();

        if (this.tickCount % 40 == 0) {
             System.out.println("DEBUG: TornadoEntity tick. Side: " + (level().isClientSide ? "CLIENT" : "SERVER") + 
                               ", Pos: " + this.position() + 
                               ", Tier: " + getTier() + 
                               ", Tick: " + this.tickCount);
        }

        if (!level().isClientSide) {
            moveTornado();
            breakBlocks();
            pullEntities(); // Server-side
        } else {
            // Client-side visuals
            playAmbientSound();
        }
    }

    @Override
    @SuppressWarnings("null")
    public boolean shouldRenderAtSqrDistance(double distance) {
        // Render distance grows with tier, for example 1536 blocks at tier 3, and it is squared
        // because the distance passed in is squared.
        double maxDist = 512.0 * getTier();
        return distance < maxDist * maxDist;
    }

    private void playAmbientSound() {
        // The Roar (fixed location)
        if (this.tickCount % 60 == 0) {
            level().playLocalSound(this.getX(), this.getY(), this.getZ(), ModSounds.TORNADO_ROAR.get(), SoundSource.WEATHER, 10.0F, 0.8F, false);
        }

        // The Siren (Proximity sound)
        @SuppressWarnings("deprecation")
        Player clientPlayer = tornadoClient.getClientPlayer();
        // The siren needs the local player within 80 blocks (80 squared is 6400) and plays every
        // 100 ticks at the player's own position, so it does not fade with distance from the
        // tornado.
        if (clientPlayer != null && clientPlayer.distanceToSqr(this) < 6400.0) {
            if (this.tickCount % 100 == 0) { 
                level().playLocalSound(clientPlayer.getX(), clientPlayer.getY(), clientPlayer.getZ(), ModSounds.TORNADO_SIREN.get(), SoundSource.WEATHER, 1.0F, 1.0F, false);
            }
        }
    }

    private void moveTornado() {
        // Wander AI
        if (wanderTimer <= 0 || wanderTarget.distanceToSqr(this.position()) < 4.0) {
            wanderTimer = 200 + this.random.nextInt(200); // Wander for 10-20 seconds
            // Pick a new random target nearby
            double angle = this.random.nextDouble() * 2 * Math.PI;
            double distance = 10.0 + this.random.nextDouble() * 20.0; // 10-30 blocks away
            wanderTarget = this.position().add(Math.cos(angle) * distance, 0, Math.sin(angle) * distance);
        }
        
        wanderTimer--;

        // Move towards target
        // The entity position is at the feet.
        Vec3 currentPos = this.position();
        // Ensure we target the same Y for horizontal movement vector
        Vec3 target2D = new Vec3(wanderTarget.x, currentPos.y, wanderTarget.z);
        
        Vec3 direction = target2D.subtract(currentPos).normalize();
        // Speed per tick is 0.15 × (1 + 0.1 × tier), so tier 1 moves 0.165 blocks per tick and
        // tier 5 moves 0.225.
        double speed = 0.15 * (1.0 + (getTier() * 0.1)); // Faster with higher tier
        
        Vec3 motion = direction.scale(speed);
        
        // Stick to terrain: find ground Y
        // Sample a grid around the center and take the highest ground
        int groundY = getHighestGroundY(this.blockPosition().getX(), this.blockPosition().getZ(), 2); // radius 2
        
        double diffY = groundY - currentPos.y;
        double motionY = 0;
        // Vertical motion is a tenth of the gap to the ground, so standing 5 blocks above ground
        // gives -0.5; gaps of 0.1 or less give no vertical motion.
        if (Math.abs(diffY) > 0.1) {
             motionY = diffY * 0.1;
        }
        
        this.setDeltaMovement(motion.x, motionY, motion.z);
        
        // Move with collision
        this.move(MoverType.SELF, this.getDeltaMovement());
    }

    private int getHighestGroundY(int centerX, int centerZ, int radius) {
        // With radius 2 and a step of 2, the loops sample a 3 by 3 grid at offsets -2, 0 and 2,
        // nine columns in all, and keep the highest ground among them.
        int maxY = Integer.MIN_VALUE;
        
        // Scan the area in steps of 2
        for (int x = centerX - radius; x <= centerX + radius; x+=2) {
            for (int z = centerZ - radius; z <= centerZ + radius; z+=2) {
                int y = getGroundY(x, z);
                // Use MAX to pose on top of peaks
                if (y > maxY) {
                    maxY = y;
                }
            }
        }
        return maxY;
    }

    /**
     * Starts at the MOTION_BLOCKING heightmap top and walks down past every block that isTerrain
     * rejects, such as trees and buildings, until the block below y is terrain, then returns y,
     * the height of that block's top face.
     */
    private int getGroundY(int x, int z) {
         // Ground height for a single point
         int y = level().getHeight(Heightmap.Types.MOTION_BLOCKING, x, z);
         
         BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(x, y, z);
         
         while (y > level().getMinBuildHeight()) {
             pos.setY(y - 1);
             BlockState state = level().getBlockState(pos);
             
             if (isTerrain(state)) {
                 return y;
             }
             y--;
         }
         // This point is reached only when no terrain block is found above the minimum build
         // height, and the leaf-ignoring heightmap is used instead.
         return level().getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
    }

    private boolean isTerrain(BlockState state) {
        // Only natural terrain blocks
        return state.is(BlockTags.DIRT) || 
               state.is(BlockTags.SAND) || 
               state.is(BlockTags.BASE_STONE_OVERWORLD) || 
               state.is(BlockTags.BASE_STONE_NETHER) || 
               state.is(Blocks.GRAVEL) || 
               state.is(Blocks.CLAY) || 
               state.is(Blocks.SNOW_BLOCK) || 
               state.is(Blocks.ICE) || 
               state.is(Blocks.PACKED_ICE) || 
               state.is(Blocks.BLUE_ICE) || 
               state.is(Blocks.WATER) ||
               state.is(Blocks.MUD) ||
               state.is(Blocks.MOSS_BLOCK) ||
               state.is(Blocks.GRASS_BLOCK) ||
               state.is(Blocks.PODZOL) ||
               state.is(Blocks.COARSE_DIRT) ||
               state.is(Blocks.MYCELIUM) ||
               state.is(Blocks.BEDROCK); // Keep Bedrock to prevent falling through world
    }

    private void pullEntities() {
        int tier = getTier();
        // Bigger pull with tier
        double radius = 15.0 + (tier * 5.0);
        // At tier 2 this gives a radius of 25 and a height of 50, and inflate grows the box by
        // these amounts on both sides, so it also reaches below the tornado.
        double height = 30.0 + (tier * 10.0);
        
        AABB area = this.getBoundingBox().inflate(radius, height, radius);
        
        List<Entity> entities = level().getEntities(this, area, e -> 
            e instanceof LivingEntity || e instanceof FallingBlockEntity
        );

        for (Entity entity : entities) {
            // Filter Players
            if (entity instanceof Player player) {
                if (player.isCreative() || player.isSpectator()) continue;
            }
            
            // Ignore ejected entities
            if (entity.getTags().contains("TornadoEjected")) continue;

            Vec3 vecToCenter = this.position().subtract(entity.position());
            // Planar distance
            vecToCenter = new Vec3(vecToCenter.x, 0, vecToCenter.z);
            double distance = vecToCenter.length();
            
            // Entities within 0.1 blocks of the axis horizontally get no force this tick, which
            // also avoids normalizing a near-zero vector.
            if (distance < 0.1) continue;

            if (entity instanceof FallingBlockEntity block) {
                handleFallingBlockPhysics(block, vecToCenter, distance, height);
                continue;
            }
            
            // Living Entity Physics
            Vec3 pull = vecToCenter.normalize().scale(0.25 + (tier * 0.05));
            
            // Vertical Lift: Spirals them up
            Vec3 lift = new Vec3(0, 0.08 + (tier * 0.02), 0);
            
            // Swirl
            Vec3 spiral = new Vec3(-vecToCenter.z, 0, vecToCenter.x).normalize().scale(0.4);
            
            // Forces add to the existing velocity every tick: at tier 3 an entity gains 0.4 toward
            // the centre, 0.14 upward and 0.4 sideways per tick, so speed builds the longer it
            // stays in range.
            Vec3 totalForce = pull.add(lift).add(spiral);

            Vec3 currentMotion = entity.getDeltaMovement();
            entity.setDeltaMovement(currentMotion.add(totalForce));
            // Setting hurtMarked makes the server send the changed velocity to clients, which
            // players need because their own client moves them.
            entity.hurtMarked = true;
        }
    }
    
    /**
     * Keeps a falling block on a cone. Its preferred distance from the axis is 5 plus 0.3 per
     * block of height above the tornado, for example 11 at 20 blocks up. A 0.1 push or pull steers
     * it toward that ring, while a 0.3 tangential push spins it and a 0.2 updraft lifts it.
     */
    private void handleFallingBlockPhysics(FallingBlockEntity block, Vec3 vecToCenter, double distance, double maxHeight) {
         // Vortex tangent
         Vec3 tangent = new Vec3(-vecToCenter.z, 0, vecToCenter.x).normalize(); // CCW
         
         // Orbit x,z around the center
         // Target Radius is proportional to Height (Cone shape)
         double h = block.getY() - this.getY();
         double targetRadius = 5.0 + (h * 0.3);
         
         Vec3 radial = vecToCenter.normalize();
         Vec3 vortexDir;
         
         if (distance < targetRadius) {
             // Too close -> Push Out
             vortexDir = radial.scale(-1.0); // PUSH
         } else {
             // Too far -> Pull In
             vortexDir = radial.scale(1.0); // PULL
         }
         
         // Updraft
         double lift = 0.2; // slow wind up
         
         // Above 80% of the pull height, for example 48 blocks at tier 3 where the height is 60,
         // the block gets a 0.5 updraft and a 0.2 outward push, and it is tagged so pullEntities
         // skips it.
         boolean flyOff = false;
         
         // High Altitude Ejection
         // If near top, exit tornado
         if (block.getY() > this.getY() + maxHeight * 0.8) {
             lift = 0.5;
             vortexDir = radial.scale(-2.0); // PUSH OUT
             flyOff = true;
         }
         
         // Keeping 90% of the previous velocity bounds the speed: a constant force F alone settles
         // toward 10 × F, so the 0.2 updraft tends toward 2 blocks per tick, ignoring the block's
         // own gravity.
         Vec3 currentMotion = block.getDeltaMovement();
         
         // Fluid Damping: Reduce sudden motions, simulate air drag
         double damp = 0.9; 
         
         // Combined Force
         Vec3 orbitForce = tangent.scale(0.3); // Stronger spin
         Vec3 distanceForce = vortexDir.scale(0.1); 
         Vec3 liftForce = new Vec3(0, lift, 0);
         
         // Apply Smooth Physics
         Vec3 newMotion = currentMotion.scale(damp)
                .add(orbitForce)
                .add(distanceForce)
                .add(liftForce);
                
         block.setDeltaMovement(newMotion);
         
         if (flyOff) {
             block.addTag("TornadoEjected");
         }
    }

    /**
     * On the ticks that run, tier sets the sample area: radius 3 plus tier and 5 plus 10 per tier
     * attempts, so tier 5 tries 55 random positions within 8 blocks horizontally.
     */
    private void breakBlocks() {
        int tier = getTier();
        // Only run on about half of the ticks
        if (random.nextInt(2) != 0) return; 

        // Horizontal sampling radius around this.getX/Z
        int radius = 3 + tier;
        
        int attempts = 5 + (tier * 10);
        
        int depth = tier * 2;

        for (int i = 0; i < attempts; i++) {
            int x = Mth.floor(this.getX() + random.nextInt(radius * 2 + 1) - radius);
            
            // Y offset from -depth up to 4
            int yOffset = random.nextInt(depth + 5) - depth;
            // nextInt(depth + 5) gives 0 to depth + 4, so the offset runs from -depth to 4; at
            // tier 2, sampling reaches from 4 blocks below the feet to 4 above.
            int y = Mth.floor(this.getY() + yOffset);
            
            int z = Mth.floor(this.getZ() + random.nextInt(radius * 2 + 1) - radius);
            
            BlockPos pos = new BlockPos(x, y, z);
            BlockState state = level().getBlockState(pos);
            
            // Air is skipped, a negative hardness excludes unbreakable blocks such as bedrock, and
            // the limit below 50 excludes obsidian-hard blocks.
            if (!state.isAir() && state.getDestroySpeed(level(), pos) >= 0 && state.getDestroySpeed(level(), pos) < 50.0f) {
                // Use static factory to properly initialize the falling block
                FallingBlockEntity fallingBlock = FallingBlockEntity.fall(level(), pos, state);
                if (fallingBlock != null) {
                    // fall replaces the block in the world with this entity; the 0.5 upward kick
                    // starts it rising into the vortex, and dropItem false stops it leaving an
                    // item.
                    fallingBlock.setDeltaMovement(0, 0.5, 0); 
                    fallingBlock.dropItem = false; 
                }
            }
        }
    }
}
