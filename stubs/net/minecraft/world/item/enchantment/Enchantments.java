// Stand-in for Minecraft's Enchantments.
package net.minecraft.world.item.enchantment;

public final class Enchantments {
    public static final Enchantment f_44962_ = new Enchantment();
    public static final Enchantment f_44972_ = new Enchantment();
    public static final Enchantment f_44986_ = new Enchantment();
}
