// Stand-in for Minecraft's RenderType.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public record RenderType(ResourceLocation texture) {
    public static RenderType m_110458_(ResourceLocation texture) {
        // Throws; Minecraft would draw its missing-texture placeholder.
        if (!ResourceManager.exists("assets/" + texture.namespace() + "/" + texture.path()))
            throw new IllegalStateException("Missing texture " + texture);
        return new RenderType(texture);
    }
}
