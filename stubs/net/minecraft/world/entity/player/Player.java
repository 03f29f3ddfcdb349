// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public static final String PERSISTED_NBT_TAG = "PlayerPersisted";
    private final String name;
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    private final FoodData food = new FoodData();
    public boolean spectator;

    protected Player(Level level, String name) { super(EntityType.PLAYER, level); this.name = name; }
    public String m_6302_() { return name; }
    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public FoodData m_36324_() { return food; }
    @Override public boolean m_5833_() { return spectator; }

    public boolean m_7099_(Player other) { return !m_7307_(other); }

    /**
     * includeThrowerName is ignored and the item appears at the player's feet with no thrower or
     * throw motion, unlike Minecraft.
     */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        ItemEntity dropped = new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack);
        m_9236_().m_7967_(dropped);
        return dropped;
    }
}
