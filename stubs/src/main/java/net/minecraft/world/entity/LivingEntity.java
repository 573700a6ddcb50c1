// Stand-in for LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }
    /**
     * Tick only calls fallAndLand, unlike Minecraft's LivingEntity, whose tick does much more.
     */
    @Override
    public void tick() { fallAndLand(0.08); }
}
