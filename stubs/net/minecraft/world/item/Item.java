// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ToolAction;

public class Item {
    public final ResourceLocation id;
    public final boolean edible;

    public Item(String id, boolean edible) { this.id = new ResourceLocation(id); this.edible = edible; }

    public boolean canPerformAction(ItemStack stack, ToolAction action) { return false; }
}
