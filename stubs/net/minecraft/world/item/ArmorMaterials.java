// Stand-in for Minecraft's ArmorMaterials.
package net.minecraft.world.item;

public enum ArmorMaterials implements ArmorMaterial {
    IRON(new int[] {2, 6, 5, 2}, 0), DIAMOND(new int[] {3, 8, 6, 3}, 2), NETHERITE(new int[] {3, 8, 6, 3}, 3);

    private final int[] defense;
    private final float toughness;

    ArmorMaterials(int[] defense, float toughness) { this.defense = defense; this.toughness = toughness; }

    @Override public int m_7366_(ArmorItem.Type type) { return defense[type.ordinal()]; }
    @Override public float m_6651_() { return toughness; }
}
