// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public class Item {
    public final ResourceLocation id;
    public final boolean edible;

    public Item(String id, boolean edible) { this.id = new ResourceLocation(id); this.edible = edible; }
}
