// Stand-in for VertexConsumer: a buffer that counts its vertices.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public class VertexConsumer {
    public int vertices;
    public VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) { vertices++; return this; }
    /**
     * These setters drop their values; Minecraft's buffers store them.
     */
    public VertexConsumer setColor(int red, int green, int blue, int alpha) { return this; }
    public VertexConsumer setUv(float u, float v) { return this; }
    public VertexConsumer setOverlay(int overlay) { return this; }
    public VertexConsumer setLight(int light) { return this; }
    public VertexConsumer setNormal(float x, float y, float z) { return this; }
}
