// Stand-in for CompoundTag.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    /**
     * Holds ints only, unlike Minecraft's.
     */
    private final Map<String, Integer> ints = new HashMap<>();
    public int getInt(String key) { return ints.getOrDefault(key, 0); }
    public void putInt(String key, int value) { ints.put(key, value); }
}
