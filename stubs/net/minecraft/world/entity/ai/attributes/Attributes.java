// Stand-in for Minecraft's Attributes.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute f_22284_ = new Attribute("minecraft:generic.armor", 0);
}
