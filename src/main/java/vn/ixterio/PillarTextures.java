/*
 * Lookup tables for the four pillar styles, indexed by CrystalPillar.style(), which is always
 * 0..3.
 */
package vn.ixterio;

import net.minecraft.resources.ResourceLocation;

public final class PillarTextures {
    public static final ResourceLocation[] TEXTURES = {
            new ResourceLocation("amethyst", "textures/entity/pillars/01_spire.png"),
            new ResourceLocation("amethyst", "textures/entity/pillars/02_cluster.png"),
            new ResourceLocation("amethyst", "textures/entity/pillars/03_fractured.png"),
            new ResourceLocation("amethyst", "textures/entity/pillars/04_crown.png")
    };

    /**
     * Each row is one style's texture rectangle; PillarRenderer reads indexes 0 and 2 as u bounds
     * and 1 and 3 as the top and bottom v.
     */
    public static final float[][] UV = {
            {0.17361894F, 0.038331453F, 0.8286359F, 0.9712514F},
            {0.04171364F, 0.04227734F, 0.95941377F, 0.9791432F},
            {0.25028184F, 0.01578354F, 0.75084555F, 0.98421645F},
            {0.16347238F, 0.011273957F, 0.83652765F, 0.98928976F}
    };
}
