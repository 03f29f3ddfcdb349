/*
 * Draws the shard as two crossed textured quads aimed along its velocity. m_7392_ turns the pose
 * by the yaw, atan2 of x over z, then by the pitch, atan2 of y over the horizontal speed, and
 * scales it to 0.8. It then calls vertex for each corner of both quads. vertex turns each square
 * corner by 45 degrees, so the texture's diagonal lies along the local Z axis, the direction of
 * travel after the rotations.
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

public final class ShardRenderer extends EntityRenderer<ShardProjectile> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/item/amethyst_shard.png");
    public ShardRenderer(EntityRendererProvider.Context context) { super(context); }
    @Override public ResourceLocation m_5478_(ShardProjectile entity) { return TEXTURE; }
    @Override public void m_7392_(ShardProjectile entity, float yaw, float partialTicks, PoseStack pose, MultiBufferSource buffer, int packedLight) {
        pose.m_85836_();
        var velocity = entity.m_20184_();
        float y = (float) Math.atan2(velocity.f_82479_, velocity.f_82481_);
        float x = (float) Math.atan2(velocity.f_82480_, Math.sqrt(velocity.f_82479_ * velocity.f_82479_ + velocity.f_82481_ * velocity.f_82481_));
        pose.m_252781_(Axis.f_252436_.m_252961_(y));
        pose.m_252781_(Axis.f_252529_.m_252961_(-x));
        // Between the push and the pop, so the rotation and the 0.8 scale affect only these quads.
        pose.m_85841_(.8F, .8F, .8F);
        var consumer = buffer.m_6299_(RenderType.m_110458_(TEXTURE));
        // Two crossed quads so the shard stays visible from any side.
        for (int side = 0; side < 2; side++) {
            vertex(pose, consumer, side, -.5F, -.5F, 0, 1, packedLight);
            vertex(pose, consumer, side, .5F, -.5F, 1, 1, packedLight);
            vertex(pose, consumer, side, .5F, .5F, 1, 0, packedLight);
            vertex(pose, consumer, side, -.5F, .5F, 0, 0, packedLight);
        }
        pose.m_85849_();
        // Runs after the pop, so the base renderer draws in the entity's own pose.
        super.m_7392_(entity, yaw, partialTicks, pose, buffer, packedLight);
    }
    private static void vertex(PoseStack pose, VertexConsumer consumer, int side, float x, float y, float u, float v, int light) {
        // With √½ scaling, corner (-.5,-.5) maps to (0, -0.707) and (.5,-.5) to (0.707, 0): the
        // square becomes a diamond with its corners on the Z axis.
        float diagonal = (x - y) * .70710677F;
        // Side 0 puts the offset on X, so the quad lies in the XZ plane with a Y normal; side 1
        // puts it on Y, in the YZ plane with an X normal.
        consumer.m_252986_(pose.m_85850_().m_252922_(), side == 0 ? diagonal : 0, side == 1 ? diagonal : 0, (x + y) * .70710677F)
                .m_6122_(255, 255, 255, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_252939_(pose.m_85850_().m_252943_(), side == 1 ? 1 : 0, side == 0 ? -1 : 0, 0).m_5752_();
    }
}
