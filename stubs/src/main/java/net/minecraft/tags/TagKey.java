// Stand-in for TagKey.
package net.minecraft.tags;

public record TagKey<T>(String name) { }
