/*
 * Registers client-side visuals on the mod event bus: a HUD overlay drawn above all others, and
 * the entity renderers for shard projectiles and crystal pillars.
 */
package vn.ixterio;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "amethyst", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientSetup {
    @SubscribeEvent
    public static void overlays(RegisterGuiOverlaysEvent event) {
        // The overlay ignores gui and partialTick and passes only the graphics and the screen size
        // to ShardClient.render.
        event.registerAboveAll("shard_cooldown", (gui, graphics, partialTick, width, height) ->
                ShardClient.render(graphics, width, height));
    }

    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ShardProjectile.TYPE.get(), ShardRenderer::new);
        event.registerEntityRenderer(CrystalPillar.TYPE.get(), PillarRenderer::new);
    }
}
