/*
 * Draws the tornado as a translucent textured funnel. render picks a tier-scaled height, a top
 * radius and a lean that changes over time. renderLayer slices the funnel into one-block rings,
 * and drawSegment emits a 16-sided band of quads between each pair of rings. Time is tick count
 * plus partial ticks, so the lean, wobble and texture scrolling move smoothly between ticks.
 */
package com.example.examplemod;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.joml.Matrix4f;

public class TornadoRenderer extends EntityRenderer<TornadoEntity> {
    private static final ResourceLocation CORE_TEXTURE = ResourceLocation.fromNamespaceAndPath("tornado", "textures/entity/tornado/core.png");
    private static final RenderType CORE_RENDER_TYPE = RenderType.entityTranslucent(CORE_TEXTURE);

    public TornadoRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(TornadoEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        if (entity.tickCount % 40 == 0) {
            System.out.println("DEBUG: TornadoRenderer render called for entity " + entity.getId());
        }
        super.render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        
        int tier = entity.getTier(); 
        // Tier 1 gives a 45-block funnel widening to 25 blocks at the top, and tier 5 gives 105
        // blocks and 45.
        double height = 30.0 + (tier * 15.0);
        double maxRadius = 20.0 + (tier * 5.0);
        
        float time = entity.tickCount + partialTicks;
        
        // Bending / Leaning Logic
        // The lean swings back and forth over time while its direction slowly rotates
        double lean = (Math.sin(time * 0.01) * (10 + tier * 5));
        double angle = time * 0.005; // Rotate the lean direction
        
        double leanX = Math.cos(angle) * lean;
        double leanZ = Math.sin(angle) * lean;

        poseStack.pushPose();

        // Render Core Layer (Tight funnel)
        renderLayer(poseStack, buffer.getBuffer(CORE_RENDER_TYPE), height, maxRadius, tier, time, leanX, leanZ, 1.0f, 1.0f, packedLight, false);
            
        poseStack.popPose();
    }

    private void renderLayer(PoseStack poseStack, VertexConsumer consumer, double height, double maxRadius, int tier, float time, double leanX, double leanZ, float radiusScale, float alpha, int packedLight, boolean reverseRotation) {
        // Funnel shape: small at the bottom, large at the top
        
        int segments = (int) height;
        
        // There is one ring per block of height, truncated, so tier 1 draws 45 segments from y 0
        // to 45 relative to the entity.
        for (int i = 0; i < segments; i++) {
            float yBottom = i;
            float yTop = i + 1;
            
            // Normalized height (0.0 at bottom, 1.0 at top)
            float tBottom = yBottom / (float) height;
            // Every per-segment value below depends only on y, so a segment's top ring equals the
            // next segment's bottom ring and the bands join without gaps.
            float tTop = yTop / (float) height;
            
            // Expansion curve: Small at bottom, Large at top
            
            float baseR = (2.0f + tier) * radiusScale; // Radius at the bottom
            
            // Exponential expansion for "Tall Funnel" look
            // t^2.5 curve for more flare at top
            float rBottom = (float) (baseR + (maxRadius - baseR) * Math.pow(tBottom, 2.5));
            // For tier 1 at half height, 3 + 22 × 0.177 gives about 6.9, so most of the widening
            // happens near the top.
            float rTop = (float) (baseR + (maxRadius - baseR) * Math.pow(tTop, 2.5));
            
            // Apply LeanX/LeanZ with a curve so it's mostly at the top
            // bendingFactor = t^1.5 (Accelerate bending)
            float bendBottom = (float) Math.pow(tBottom, 1.5);
            // The base never leans, and the top ring takes the full leanX and leanZ.
            float bendTop = (float) Math.pow(tTop, 1.5);
            
            // Add some noise to center movement for realism
            float noiseX = (float) (Math.sin(time * 0.02 + yBottom * 0.05) * (yBottom * 0.1));
            // Wobble amplitude is 0.1 per block of height, so a ring 40 blocks up shifts by up to
            // 4 blocks, and the phase varies with both time and height to give a travelling twist.
            float noiseZ = (float) (Math.cos(time * 0.02 + yBottom * 0.05) * (yBottom * 0.1));
            float noiseTopX = (float) (Math.sin(time * 0.02 + yTop * 0.05) * (yTop * 0.1));
            float noiseTopZ = (float) (Math.cos(time * 0.02 + yTop * 0.05) * (yTop * 0.1));
            
            float cBottomX = (float) (leanX * bendBottom + noiseX);
            float cBottomZ = (float) (leanZ * bendBottom + noiseZ);
            float cTopX = (float) (leanX * bendTop + noiseTopX);
            float cTopZ = (float) (leanZ * bendTop + noiseTopZ);

            Matrix4f matrix = poseStack.last().pose();
            
            drawSegment(matrix, consumer, cBottomX, yBottom, cBottomZ, rBottom, cTopX, yTop, cTopZ, rTop, time, packedLight, alpha, reverseRotation);
        }
    }

    @SuppressWarnings("null")
    private void drawSegment(Matrix4f matrix, VertexConsumer consumer, float x1, float y1, float z1, float r1, float x2, float y2, float z2, float r2, float time, int packedLight, float alpha, boolean reverseRotation) {
        // Sixteen sides means each quad spans 22.5 degrees of the ring.
        int sides = 16;
        // The offset grows by 0.02 per tick, so the texture wraps once around the funnel every 50
        // ticks, and reverseRotation scrolls it the other way.
        float uOffset = time * 0.02f;
        if (reverseRotation) uOffset = -uOffset;

        for (int i = 0; i < sides; i++) {
            float a1 = (float) (i * 2 * Math.PI / sides);
            float a2 = (float) ((i + 1) * 2 * Math.PI / sides);

            float cos1 = Mth.cos(a1);
            float sin1 = Mth.sin(a1);
            float cos2 = Mth.cos(a2);
            float sin2 = Mth.sin(a2);

            float v1x1 = x1 + cos1 * r1;
            float v1z1 = z1 + sin1 * r1;
            float v2x1 = x1 + cos2 * r1;
            float v2z1 = z1 + sin2 * r1;

            float v1x2 = x2 + cos1 * r2;
            float v1z2 = z2 + sin1 * r2;
            float v2x2 = x2 + cos2 * r2;
            float v2z2 = z2 + sin2 * r2;

            // Texture mapping
            float u1 = i / (float) sides + uOffset;
            float u2 = (i + 1) / (float) sides + uOffset;
            // u covers 0 to 1 once around the ring, and v is height divided by 50, so the texture
            // repeats every 50 blocks up the funnel.
            float vMapBottom = y1 / 50.0f;
            float vMapTop = y2 / 50.0f;

            // Alpha 1.0 maps to 255, and the colour stays white so the texture's own colours and
            // transparency show unchanged.
            int alphaInt = (int) (alpha * 255);

            // Quad: B1 -> B2 -> T2 -> T1
            
            // 1. Bottom Left (B1)
            consumer.addVertex(matrix, v1x1, y1, v1z1)
                .setColor(255, 255, 255, alphaInt)
                .setUv(u1, vMapBottom)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(packedLight)
                .setNormal(cos1, 0, sin1);

            // 2. Bottom Right (B2)
            consumer.addVertex(matrix, v2x1, y1, v2z1)
                .setColor(255, 255, 255, alphaInt)
                .setUv(u2, vMapBottom)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(packedLight)
                .setNormal(cos2, 0, sin2);

            // 3. Top Right (T2)
            consumer.addVertex(matrix, v2x2, y2, v2z2)
                .setColor(255, 255, 255, alphaInt)
                .setUv(u2, vMapTop)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(packedLight)
                .setNormal(cos2, 0, sin2);

            // 4. Top Left (T1)
            consumer.addVertex(matrix, v1x2, y2, v1z2)
                .setColor(255, 255, 255, alphaInt)
                .setUv(u1, vMapTop)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(packedLight)
                .setNormal(cos1, 0, sin1);
        }
    }

    @SuppressWarnings("null")
    @Override
    public boolean shouldRender(TornadoEntity livingEntity, Frustum camera, double camX, double camY, double camZ) {
        // Returning true skips the base renderer's distance and frustum tests on the entity
        // itself, which would not account for a funnel reaching tens of blocks around it.
        return true;
    }

    @SuppressWarnings("null")
    @Override
    public ResourceLocation getTextureLocation(TornadoEntity entity) {
        // Only the core texture is used, matching the render type built from it.
        return CORE_TEXTURE;
    }
}
