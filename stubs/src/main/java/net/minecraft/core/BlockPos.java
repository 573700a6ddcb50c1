// Stand-in for BlockPos.
package net.minecraft.core;

/**
 * Lacks Minecraft's coordinate-based equals and hashCode.
 */
public class BlockPos {
    protected int x, y, z;

    public BlockPos(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos(int x, int y, int z) { super(x, y, z); }
        public MutableBlockPos setY(int y) { this.y = y; return this; }
    }
}
