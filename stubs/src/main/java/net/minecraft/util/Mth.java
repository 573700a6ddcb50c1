// Stand-in for Mth.
package net.minecraft.util;

public class Mth {
    public static int floor(double value) { return (int) Math.floor(value); }
    /**
     * Exact here; Minecraft's uses a lookup table.
     */
    public static float cos(float angle) { return (float) Math.cos(angle); }
    public static float sin(float angle) { return (float) Math.sin(angle); }
}
