// Stand-in for Frustum; nothing is culled here.
package net.minecraft.client.renderer.culling;

public class Frustum { }
