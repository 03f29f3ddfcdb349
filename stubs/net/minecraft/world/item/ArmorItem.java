// Stand-in for Minecraft's ArmorItem.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item {
    private final ArmorMaterial material;
    private final Type type;

    public ArmorItem(String id, ArmorMaterial material, Type type) { super(id, false); this.material = material; this.type = type; }
    public ArmorMaterial m_40401_() { return material; }
    public Type m_266204_() { return type; }
    public int m_40404_() { return material.m_7366_(type); }
    public float m_40405_() { return material.m_6651_(); }

    public enum Type {
        HELMET(EquipmentSlot.HEAD), CHESTPLATE(EquipmentSlot.CHEST), LEGGINGS(EquipmentSlot.LEGS), BOOTS(EquipmentSlot.FEET);

        public final EquipmentSlot slot;

        Type(EquipmentSlot slot) { this.slot = slot; }
    }
}
