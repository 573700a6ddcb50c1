// Stand-in for EntityRenderer; it draws nothing of its own.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected EntityRenderer(EntityRendererProvider.Context context) { }
    public void render(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) { }
    /**
     * Abstract here; Minecraft's version has a default frustum check.
     */
    public abstract boolean shouldRender(T entity, Frustum camera, double camX, double camY, double camZ);
    public abstract ResourceLocation getTextureLocation(T entity);
}
