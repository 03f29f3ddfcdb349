// Stand-in for Minecraft's client, the Minecraft class.
package net.minecraft.client;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft instance;
    public final Options f_91066_ = new Options();
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public boolean paused;
    public final Map<String, IGuiOverlay> overlays = new LinkedHashMap<>();
    public final Map<EntityType<?>, EntityRendererProvider<?>> renderers = new HashMap<>();

    public Minecraft() { instance = this; }
    public static Minecraft m_91087_() { return instance; }
    public boolean m_91104_() { return paused; }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (!paused && f_91073_ != null) f_91073_.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public GuiGraphics renderGui(int width, int height) {
        GuiGraphics graphics = new GuiGraphics();
        // Every overlay is drawn with partial tick 0 and a fresh ForgeGui, whereas Forge passes
        // the frame's partial tick.
        overlays.values().forEach(overlay -> overlay.render(new ForgeGui(), graphics, 0, width, height));
        return graphics;
    }

    public void disconnect() {
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        f_91074_ = null;
        f_91073_ = null;
    }
}
