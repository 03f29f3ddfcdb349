// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));

    public boolean m_36054_(ItemStack stack) {
        for (ItemStack held : items) {
            if (stack.m_41619_()) break;
            if (!held.m_41619_() && held.m_41720_() == stack.m_41720_()) {
                // Merges by item only, capped at 64, unlike Minecraft, which checks tags and each
                // item's stack limit.
                int moved = Math.min(stack.count, 64 - held.count);
                held.count += moved;
                stack.m_41774_(moved);
            }
        }
        for (int slot = 0; slot < items.size() && !stack.m_41619_(); slot++) {
            if (items.get(slot).m_41619_()) {
                items.set(slot, stack.copy());
                stack.count = 0;
            }
        }
        return stack.m_41619_();
    }

    public int countItem(Item item) {
        return items.stream().filter(stack -> stack.m_150930_(item)).mapToInt(stack -> stack.count).sum();
    }
}
