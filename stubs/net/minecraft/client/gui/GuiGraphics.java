// Stand-in for Minecraft's GuiGraphics.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public record Blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height, float[] color) {}

    public final List<Blit> blits = new ArrayList<>();
    public final List<ItemStack> items = new ArrayList<>();
    private final PoseStack pose = new PoseStack();
    private float[] color = {1, 1, 1, 1};

    public PoseStack m_280168_() { return pose; }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        blits.add(new Blit(texture, x, y, u, v, width, height, color));
    }

    public void m_280246_(float red, float green, float blue, float alpha) { color = new float[] {red, green, blue, alpha}; }
    /**
     * Only the stack is recorded and the position is dropped, while Minecraft draws the item at x,
     * y.
     */
    public void m_280480_(ItemStack stack, int x, int y) { items.add(stack); }
}
