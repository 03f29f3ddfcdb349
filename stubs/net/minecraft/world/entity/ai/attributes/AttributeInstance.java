// Stand-in for Minecraft's AttributeInstance.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double base;

    public AttributeInstance(Attribute attribute) { base = attribute.defaultValue(); }
    public void setBaseValue(double value) { base = value; }
    public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }

    /**
     * Replaces a modifier with the same id, where Minecraft throws instead.
     */
    public void m_22118_(AttributeModifier modifier) { modifiers.put(modifier.id(), modifier); }

    public void m_22120_(UUID id) { modifiers.remove(id); }
    public double m_22135_() { return base + modifiers.values().stream().mapToDouble(AttributeModifier::amount).sum(); }
}
