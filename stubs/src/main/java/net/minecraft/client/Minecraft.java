// Stand-in for Minecraft.
package net.minecraft.client;

import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Player player;
    /**
     * The name is fixed here; Minecraft's comes from the launch session.
     */
    private final User user = new User("Dev");
    public static Minecraft getInstance() { return INSTANCE; }
    public User getUser() { return user; }

    public record User(String name) {
        public String getName() { return name; }
    }
}
