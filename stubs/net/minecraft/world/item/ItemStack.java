// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    public int count;
    public final Map<Enchantment, Integer> enchantments = new HashMap<>();

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }
    public Item m_41720_() { return item; }
    public boolean m_41619_() { return item == null || count <= 0; }
    public void m_41774_(int amount) { count -= amount; }
    public boolean m_150930_(Item other) { return !m_41619_() && item == other; }
    public boolean m_204117_(TagKey<Item> tag) { return !m_41619_() && tag.contains(item.id); }
    public boolean m_41614_() { return !m_41619_() && item.edible; }
    /**
     * Only shields report an action, unlike Forge, which asks each item.
     */
    public boolean canPerformAction(ToolAction action) { return action == ToolActions.SHIELD_BLOCK && m_150930_(Items.f_42740_); }
    public void enchant(Enchantment enchantment, int level) { enchantments.put(enchantment, level); }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(item, count);
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    public List<Component> getTooltipLines(Player player) {
        // The list starts empty, so listeners see no name line, unlike Minecraft, which fills
        // lines before the event.
        List<Component> lines = new ArrayList<>();
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines));
        return lines;
    }
}
