/*
 * Reads two Iron's Spellbooks attribute values from an entity and combines them with
 * SpellPowerMath into bonus spell-power points.
 */
package vn.ixterio;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

public final class SpellPowerCompat {
    private static final ResourceLocation GENERAL = new ResourceLocation("irons_spellbooks", "spell_power");
    private static final ResourceLocation ENDER = new ResourceLocation("irons_spellbooks", "ender_spell_power");

    public static double bonusPoints(LivingEntity entity) {
        return SpellPowerMath.bonusPoints(multiplier(entity, GENERAL), multiplier(entity, ENDER));
    }

    private static double multiplier(LivingEntity entity, ResourceLocation id) {
        var attribute = ForgeRegistries.ATTRIBUTES.getValue(id);
        // A missing attribute or instance gives a neutral 1.0, so it adds no bonus.
        if (attribute == null) return 1.0;
        var instance = entity.m_21051_(attribute);
        return instance == null ? 1.0 : instance.m_22135_();
    }
}
