/*
 * Decides whether a stack is forbidden food: it must pass m_41614_ and lie outside the
 * amethyst:compatible_foods item tag, so a stack failing m_41614_ is never forbidden.
 */
package vn.ixterio;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class FoodRules {
    public static final TagKey<Item> COMPATIBLE = TagKey.m_203882_(Registries.f_256913_,
            new ResourceLocation("amethyst", "compatible_foods"));

    public static boolean forbidden(ItemStack stack) {
        return stack.m_41614_() && !stack.m_204117_(COMPATIBLE);
    }
}
