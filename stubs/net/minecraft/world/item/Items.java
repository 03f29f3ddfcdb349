// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item f_42692_ = new Item("minecraft:quartz", false);
    public static final Item f_42740_ = new Item("minecraft:shield", false);
    public static final Item f_150998_ = new BlockItem("minecraft:amethyst_block", Blocks.f_152490_);
    public static final Item f_151049_ = new Item("minecraft:amethyst_shard", false);
}
