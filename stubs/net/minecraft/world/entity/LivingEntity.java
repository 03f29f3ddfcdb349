// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingBreatheEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    public final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    public final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    public float health, maxHealth = 20;
    private LivingEntity lastAttacker;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        health = maxHealth;
        // Only the armor attribute exists, so any other attribute makes m_21133_ throw, unlike
        // Minecraft's full attribute sets.
        attributes.put(Attributes.f_22284_, new AttributeInstance(Attributes.f_22284_));
    }

    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }

    @Override public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6084_() || MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        MinecraftForge.EVENT_BUS.post(hurt);
        LivingDamageEvent damage = new LivingDamageEvent(this, source, hurt.getAmount());
        MinecraftForge.EVENT_BUS.post(damage);
        if (source.m_7639_() instanceof LivingEntity attacker) lastAttacker = attacker;
        // Damage comes straight off health with no armor, toughness, protection or invulnerability
        // cooldown, all of which Minecraft applies first.
        health = Math.max(0, health - damage.getAmount());
        if (health == 0) {
            MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
            if (m_21232_() instanceof ServerPlayer killer) killer.m_8951_().increment(Stats.f_12986_.m_12902_(getType()), 1);
        }
        return true;
    }

    public LivingEntity m_21232_() { return lastAttacker; }
    public float m_21233_() { return maxHealth; }

    @Override public void m_8119_() {
        super.m_8119_();
        // Effects only count down and expire here; their per-tick work, such as poison damage,
        // never runs, unlike Minecraft.
        effects.values().removeIf(effect -> --effect.duration <= 0);
        LivingBreatheEvent breathe = new LivingBreatheEvent(this, !isEyeInFluidType(ForgeMod.WATER_TYPE.get()), 1, 4);
        MinecraftForge.EVENT_BUS.post(breathe);
        if (!breathe.canBreathe()) setAirSupply(m_20146_() - breathe.getConsumeAirAmount());
        else if (breathe.canRefillAir()) setAirSupply(Math.min(m_6062_(), m_20146_() + breathe.getRefillAirAmount()));
    }

    public boolean m_7292_(MobEffectInstance effect) { return m_147207_(effect, null); }

    public boolean m_147207_(MobEffectInstance effect, Entity source) {
        MobEffectInstance current = effects.get(effect.effect);
        // A weaker but longer effect is rejected outright, whereas Minecraft keeps it hidden and
        // resumes it when the stronger one ends.
        if (current != null && (current.amplifier > effect.amplifier
                || current.amplifier == effect.amplifier && current.duration >= effect.duration)) return false;
        effects.put(effect.effect, effect);
        return true;
    }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }
    public double m_21133_(Attribute attribute) { return attributes.get(attribute).m_22135_(); }
    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public Iterable<ItemStack> m_6168_() {
        return List.of(m_6844_(EquipmentSlot.FEET), m_6844_(EquipmentSlot.LEGS), m_6844_(EquipmentSlot.CHEST), m_6844_(EquipmentSlot.HEAD));
    }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }

    public static EquipmentSlot m_147233_(ItemStack stack) {
        return stack.m_41720_() instanceof ArmorItem armor ? armor.m_266204_().slot : EquipmentSlot.MAINHAND;
    }
}
