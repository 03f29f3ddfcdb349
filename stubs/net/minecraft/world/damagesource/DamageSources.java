// Stand-in for Minecraft's DamageSources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSources {
    public DamageSource m_269104_(Entity direct, Entity causing) { return new DamageSource(DamageTypes.INDIRECT_MAGIC, direct, causing); }
    public DamageSource m_269374_(Entity source) { return new DamageSource(DamageTypes.f_268440_, source, source); }
    public DamageSource m_269390_(Entity projectile, Entity owner) { return new DamageSource(DamageTypes.THROWN, projectile, owner); }
}
