// Stand-in for Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final boolean creative;

    public Player(Level level, boolean creative) {
        super(EntityType.PLAYER, level);
        this.creative = creative;
    }

    public boolean isCreative() { return creative; }
    /**
     * Always false here, unlike Minecraft, which checks the game mode.
     */
    public boolean isSpectator() { return false; }
}
