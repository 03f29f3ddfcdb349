/*
 * Decides whether a stack may be worn, in order: an empty stack passes, the forbidden tag or the
 * checked enchantment fails, the diamond tag or diamond material passes, and evolved wearers also
 * pass armor that ArmorTier rates at least diamond or items in the evolved tag.
 */
package vn.ixterio;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

/** Which armor Shard Kin may wear. */
public final class ArmorRules {
    public static final TagKey<Item> DIAMOND = tag("diamond_armor");
    public static final TagKey<Item> EVOLVED = tag("evolved_armor");
    public static final TagKey<Item> FORBIDDEN = tag("forbidden_armor");

    private static TagKey<Item> tag(String name) {
        return TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("amethyst", name));
    }

    /**
     * Reads Evolution.evolved on every call, so the same stack becomes allowed once the player
     * evolves.
     */
    public static boolean allowed(Player player, ItemStack stack) {
        return allowed(stack, Evolution.evolved(player));
    }

    /** When evolved, armor at least as strong as diamond and the evolved tag are also allowed. */
    public static boolean allowed(ItemStack stack, boolean evolved) {
        if (stack.m_41619_()) return true;
        // These checks come first, so a tagged or enchanted piece is refused even when it is
        // diamond.
        if (stack.m_204117_(FORBIDDEN) || EnchantmentHelper.m_44843_(Enchantments.f_44962_, stack) > 0) return false;
        if (stack.m_204117_(DIAMOND)) return true;
        if (stack.m_41720_() instanceof ArmorItem armor) {
            if (armor.m_40401_() == ArmorMaterials.DIAMOND) return true;
            // Compares this piece's m_40404_ and m_40405_ with diamond's values for the same armor
            // type.
            if (evolved && ArmorTier.atLeastDiamond(
                    armor.m_40404_(), armor.m_40405_(),
                    ArmorMaterials.DIAMOND.m_7366_(armor.m_266204_()),
                    ArmorMaterials.DIAMOND.m_6651_())) return true;
        }
        return evolved && stack.m_204117_(EVOLVED);
    }
}
