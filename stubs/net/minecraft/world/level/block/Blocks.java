// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block("minecraft:air", false);
    public static final Block STONE = new Block("minecraft:stone", true);
    public static final Block WATER = new Block("minecraft:water", false);
    public static final Block CAKE = new CakeBlock("minecraft:cake");
    public static final Block f_152490_ = new Block("minecraft:amethyst_block", true);
    public static final Block f_152492_ = new Block("minecraft:amethyst_cluster", false);
}
