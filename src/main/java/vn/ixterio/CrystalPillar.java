/*
 * A short-lived entity that forms one pillar of a wave, with all timing and damage driven on the
 * server. Age, delay and style live in synced entity data, so the renderer can compute emergence
 * and pick a texture. Owner, cast id, damage and expiry are plain fields saved to NBT. Each server
 * tick raises age and measures it from the delay: effects play at delay+1, a single strike happens
 * at delay+5, and the pillar is removed at delay+40 or once game time reaches expires. The strike
 * damages living entities inside the bounding box and records each hit per cast in the target's
 * persistent data.
 */
package vn.ixterio;

import java.util.UUID;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class CrystalPillar extends Entity {
    public static final DeferredRegister<EntityType<?>> TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "amethyst");
    public static final RegistryObject<EntityType<CrystalPillar>> TYPE = TYPES.register("crystal_pillar", () ->
            EntityType.Builder.<CrystalPillar>m_20704_(CrystalPillar::new, MobCategory.MISC)
                    .m_20699_(1.5F, 2.5F).m_20702_(10).m_20717_(1)
                    .m_20712_("amethyst:crystal_pillar"));
    /**
     * These three values are kept in f_19804_ rather than in fields, and that is where emergence()
     * and style() read them when rendering.
     */
    private static final EntityDataAccessor<Integer> AGE = SynchedEntityData.m_135353_(CrystalPillar.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DELAY = SynchedEntityData.m_135353_(CrystalPillar.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> STYLE = SynchedEntityData.m_135353_(CrystalPillar.class, EntityDataSerializers.f_135028_);

    private UUID ownerId;
    private UUID castId;
    private float damage;
    /**
     * expires is an absolute game time, set to the creation time plus 100; once it is reached the
     * pillar is removed whatever its delay.
     */
    private long expires;

    public CrystalPillar(EntityType<? extends CrystalPillar> type, Level level) {
        super(type, level); m_20242_(true);
    }

    /**
     * delay is the number of ticks before this pillar's turn in the wave; PillarWave passes 4 plus
     * 2 per step.
     */
    public CrystalPillar(Level level, Player owner, UUID castId, float damage, int delay, int style) {
        this(TYPE.get(), level);
        ownerId = owner.m_20148_(); this.castId = castId; this.damage = damage;
        expires = level.m_46467_() + 100;
        f_19804_.m_135381_(DELAY, delay); f_19804_.m_135381_(STYLE, style);
    }

    /**
     * Registers 0 as the starting value of each synced entry, so a pillar built only by the first
     * constructor has no delay and style 0.
     */
    @Override protected void m_8097_() {
        f_19804_.m_135372_(AGE, 0); f_19804_.m_135372_(DELAY, 0); f_19804_.m_135372_(STYLE, 0);
    }

    /**
     * floorMod keeps the index in 0..3 even for negative or oversized stored values, e.g. -1
     * becomes 3 and 6 becomes 2, so the TEXTURES and UV lookups stay in range.
     */
    public int style() { return Math.floorMod(f_19804_.m_135370_(STYLE), 4); }

    /**
     * partial is added to age so the curve is sampled between whole ticks; before the delay has
     * passed, the argument is negative and the height is 0.
     */
    public float emergence(float partial) {
        return PillarAnimation.height(f_19804_.m_135370_(AGE) + partial - f_19804_.m_135370_(DELAY));
    }

    @Override public Packet<ClientGamePacketListener> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }

    @Override public void m_8119_() {
        super.m_8119_();
        // Past the super call, nothing advances unless the level is a ServerLevel.
        if (!(m_9236_() instanceof ServerLevel server)) return;
        // Expiry is checked before aging, so an expired pillar neither ages nor strikes.
        if (server.m_46467_() >= expires) { m_146870_(); return; }
        int next = f_19804_.m_135370_(AGE) + 1;
        f_19804_.m_135381_(AGE, next);
        // With delay 4, particles and sound play at age 5, the strike lands at age 9 and removal
        // happens at age 44.
        int delayAge = next - f_19804_.m_135370_(DELAY);
        if (delayAge == 1) {
            server.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_152490_.m_49966_()),
                    m_20185_(), m_20186_() + 0.1, m_20189_(), 6, 0.3, 0.1, 0.3, 0.03);
            server.m_5594_(null, m_20183_(), SoundEvents.f_144242_, SoundSource.PLAYERS,
                    0.35F, 0.8F + f_19796_.m_188501_() * 0.3F);
        }
        if (delayAge == 5) strike(server);
        if (delayAge >= PillarAnimation.END) m_146870_();
    }

    private void strike(ServerLevel server) {
        // The strike does nothing if the owner or cast id is null (for example after loading a tag
        // that lacks them), if the UUID does not resolve to a Player, or if the owner fails
        // m_6084_, AmethystMod.isAmethyst or Evolution.evolved at this moment.
        if (ownerId == null || castId == null || !(server.m_8791_(ownerId) instanceof Player owner)
                || !owner.m_6084_() || !AmethystMod.isAmethyst(owner) || !Evolution.evolved(owner)) return;
        // Candidates are living entities within this pillar's box that pass m_6084_, fail m_5833_,
        // are not the owner, and for which m_7307_(owner) is false.
        for (LivingEntity target : server.m_6443_(LivingEntity.class, m_20191_(), entity ->
                entity.m_6084_() && !entity.m_5833_() && entity != owner && !entity.m_7307_(owner))) {
            // Players are also skipped when owner.m_7099_(other) is false.
            if (target instanceof Player other && !owner.m_7099_(other)) continue;
            // each cast hits a target at most once; stale entries are pruned
            ListTag hits = target.getPersistentData().m_128437_("ShardKinPillarHits", 10);
            long now = server.m_46467_(); boolean already = false;
            // Walking from the end lets remove(i) drop entries without shifting ones not yet
            // visited; the scan keeps going after a match, so every expired entry is still pruned.
            for (int i = hits.size() - 1; i >= 0; i--) {
                CompoundTag hit = hits.m_128728_(i);
                if (hit.m_128454_("expires") <= now) hits.remove(i);
                else if (hit.m_128403_("cast") && hit.m_128342_("cast").equals(castId)) already = true;
            }
            // A record is written only when m_6469_ returns true, so a rejected hit leaves the
            // target open to another pillar of the same cast.
            if (already || !target.m_6469_(m_269291_().m_269104_(this, owner), damage)) continue;
            CompoundTag hit = new CompoundTag();
            hit.m_128362_("cast", castId);
            // Records last 100 ticks from the hit; every pillar of a cast is created in the same
            // tick and expires 100 ticks after that, so a record outlives all pillars of its cast.
            hit.m_128356_("expires", now + 100);
            hits.add(hit);
            // Storing the list back under the key keeps the new entry even when the key was absent
            // before.
            target.getPersistentData().m_128365_("ShardKinPillarHits", hits);
            // Both effects name the owner as their source: SLOW_TICKS at amplifier 1 and
            // GLOW_TICKS at amplifier 0.
            target.m_147207_(new MobEffectInstance(MobEffects.f_19597_, PillarWave.SLOW_TICKS, 1), owner);
            target.m_147207_(new MobEffectInstance(MobEffects.f_19619_, PillarWave.GLOW_TICKS, 0), owner);
        }
    }

    /**
     * Saves the server fields together with the current synced values; Style is written already
     * reduced to 0..3.
     */
    @Override protected void m_7380_(CompoundTag tag) {
        if (ownerId != null) tag.m_128362_("Owner", ownerId);
        if (castId != null) tag.m_128362_("Cast", castId);
        tag.m_128350_("Damage", damage); tag.m_128405_("Age", f_19804_.m_135370_(AGE));
        tag.m_128356_("Expires", expires); tag.m_128405_("Delay", f_19804_.m_135370_(DELAY));
        tag.m_128405_("Style", style());
    }

    @Override protected void m_7378_(CompoundTag tag) {
        ownerId = tag.m_128403_("Owner") ? tag.m_128342_("Owner") : null;
        castId = tag.m_128403_("Cast") ? tag.m_128342_("Cast") : null;
        // A negative saved damage is clamped to 0, and a missing Owner or Cast leaves that field
        // null, which makes strike do nothing.
        damage = Math.max(0, tag.m_128457_("Damage")); expires = tag.m_128454_("Expires");
        f_19804_.m_135381_(AGE, tag.m_128451_("Age")); f_19804_.m_135381_(DELAY, tag.m_128451_("Delay"));
        f_19804_.m_135381_(STYLE, tag.m_128451_("Style"));
    }
}
