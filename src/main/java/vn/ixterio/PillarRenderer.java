/*
 * Draws a CrystalPillar as two textured quads crossed at right angles, 1.5 wide and 2.5 tall,
 * rotated by the negated m_146908_ of the entity. The height comes from CrystalPillar.emergence
 * and is applied as a vertical scale, so the pillar grows up from its base. The style index
 * selects both the texture and its UV rectangle from PillarTextures.
 */
package vn.ixterio;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public final class PillarRenderer extends EntityRenderer<CrystalPillar> {
    public PillarRenderer(EntityRendererProvider.Context context) { super(context); }

    @Override public ResourceLocation m_5478_(CrystalPillar pillar) {
        return PillarTextures.TEXTURES[pillar.style()];
    }

    @Override public void m_7392_(CrystalPillar pillar, float yaw, float partial, PoseStack pose,
                                 MultiBufferSource buffers, int light) {
        float height = pillar.emergence(partial);
        // Nothing is drawn before the pillar's turn or after it has sunk, since emergence is 0
        // then.
        if (height <= 0.0F) return;
        pose.m_85836_();
        pose.m_252781_(Axis.f_252436_.m_252977_(-pillar.m_146908_()));
        // Scaling only y keeps the base at 0 and squeezes the quad; emergence 0.5 draws it 1.25
        // tall.
        pose.m_85841_(1.0F, height, 1.0F);
        VertexConsumer consumer = buffers.m_6299_(RenderType.m_110458_(m_5478_(pillar)));
        // u comes from indexes 0 and 2 and v from 1 and 3, with index 1 on the top edge and 3 on
        // the bottom edge.
        float[] uv = PillarTextures.UV[pillar.style()];
        // two crossed quads
        for (int plane = 0; plane < 2; plane++) {
            vertex(pose, consumer, plane, -0.75F, 0.0F, uv[0], uv[3], light);
            vertex(pose, consumer, plane, 0.75F, 0.0F, uv[2], uv[3], light);
            vertex(pose, consumer, plane, 0.75F, 2.5F, uv[2], uv[1], light);
            vertex(pose, consumer, plane, -0.75F, 2.5F, uv[0], uv[1], light);
        }
        pose.m_85849_();
        super.m_7392_(pillar, yaw, partial, pose, buffers, light);
    }

    private static void vertex(PoseStack pose, VertexConsumer consumer, int plane, float horizontal,
                               float y, float u, float v, int light) {
        // plane 0 spreads the quad along x with its normal along z, and plane 1 spreads it along z
        // with its normal along x.
        consumer.m_252986_(pose.m_85850_().m_252922_(), plane == 0 ? horizontal : 0.0F, y, plane == 1 ? horizontal : 0.0F)
                .m_6122_(255, 255, 255, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(light)
                .m_252939_(pose.m_85850_().m_252943_(), plane == 1 ? 1.0F : 0.0F, 0.0F, plane == 0 ? 1.0F : 0.0F)
                .m_5752_();
    }
}
