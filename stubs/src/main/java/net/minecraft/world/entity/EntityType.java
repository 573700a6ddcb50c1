// Stand-in for EntityType.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = Builder.<Player>of((type, level) -> new Player(level, false), MobCategory.MISC).sized(0.6F, 1.8F).build("player");
    public static final EntityType<LivingEntity> PIG = Builder.of(LivingEntity::new, MobCategory.MISC).sized(0.9F, 0.9F).build("pig");
    public static final EntityType<FallingBlockEntity> FALLING_BLOCK = Builder.of(FallingBlockEntity::new, MobCategory.MISC).sized(0.98F, 0.98F).build("falling_block");
    private final BiFunction<EntityType<T>, Level, T> factory;
    float width;
    float height;

    private EntityType(BiFunction<EntityType<T>, Level, T> factory) { this.factory = factory; }
    public T create(Level level) { return factory.apply(this, level); }

    public static class Builder<T extends Entity> extends EntityType<T> {
        private Builder(BiFunction<EntityType<T>, Level, T> factory) { super(factory); }
        /**
         * The category is dropped here; Minecraft keeps it on the type.
         */
        public static <T extends Entity> Builder<T> of(BiFunction<EntityType<T>, Level, T> factory, MobCategory category) { return new Builder<>(factory); }
        public Builder<T> sized(float width, float height) { this.width = width; this.height = height; return this; }
        /**
         * Returns this builder, where Minecraft builds a new EntityType; the name is ignored.
         */
        public EntityType<T> build(String name) { return this; }
    }
}
