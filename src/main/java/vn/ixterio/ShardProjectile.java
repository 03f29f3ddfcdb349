/*
 * A thrown shard that carries its ShotStats, leaves a trail of block particles on the client and
 * expires 40 ticks after it is spawned. On hitting an entity, the server applies the stats' damage
 * and, only if that damage lands on a living target, two timed effects. Any hit makes the server
 * spawn an item-particle burst and remove the shard. save and load keep the stats and age across a
 * reload, so the 40-tick lifetime keeps counting.
 */
package vn.ixterio;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ShardProjectile extends ThrowableItemProjectile {
    /**
     * Stats for zero armor until setStats is called after construction.
     */
    private ShotStats stats = ShotStats.fromArmor(0.0);

    public void setStats(ShotStats value) { stats = value; }
    /**
     * cooldownTicks isn't saved; load rebuilds the stats with 0 there, since the projectile never
     * reads it.
     */
    @Override public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag); tag.m_128350_("ShardDamage", stats.damage());
        tag.m_128405_("ShardSlow", stats.slowAmplifier()); tag.m_128405_("ShardDuration", stats.slowTicks()); tag.m_128405_("ShardAge", f_19797_);
    }
    @Override public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A tag without ShardDamage leaves the default stats in place.
        if (tag.m_128441_("ShardDamage")) stats = new ShotStats(tag.m_128457_("ShardDamage"), tag.m_128451_("ShardSlow"), tag.m_128451_("ShardDuration"), 0);
        f_19797_ = tag.m_128451_("ShardAge");
    }
    public static final DeferredRegister<EntityType<?>> TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "amethyst");
    /**
     * A 0.25-block hitbox, tracking range 8 and an update interval of 1, so clients get a position
     * update every tick.
     */
    public static final RegistryObject<EntityType<ShardProjectile>> TYPE = TYPES.register("shard", () -> EntityType.Builder.<ShardProjectile>m_20704_(ShardProjectile::new, MobCategory.MISC).m_20699_(.25F, .25F).m_20702_(8).m_20717_(1).m_20712_("amethyst:shard"));

    /**
     * Both constructors make the same m_20242_(true) call, so loaded shards and newly thrown ones
     * behave alike.
     */
    public ShardProjectile(EntityType<? extends ShardProjectile> type, Level level) { super(type, level); m_20242_(true); }
    public ShardProjectile(Level level, LivingEntity shooter) { super(TYPE.get(), shooter, level); m_20242_(true); }
    @Override protected Item m_7881_() { return Items.f_151049_; }
    /**
     * Forge's spawning packet lets the client build this modded entity type.
     */
    @Override public Packet<ClientGamePacketListener> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }

    @Override public void m_8119_() {
        // The position before super's tick is kept so the trail can be spread along this tick's
        // movement.
        Vec3 previous = m_20182_();
        super.m_8119_();
        if (m_9236_().f_46443_ && !m_213877_()) {
            Vec3 motion = m_20182_().m_82546_(previous);
            for (int i = 0; i < 3; i++) {
                // Particles sit at 1/6, 1/2 and 5/6 of the movement segment; the middle one uses
                // the other block state.
                Vec3 point = previous.m_82549_(motion.m_82490_((i + .5) / 3.0)); Block block = i == 1 ? Blocks.f_152492_ : Blocks.f_152490_;
                m_9236_().m_7106_(new BlockParticleOption(ParticleTypes.f_123794_, block.m_49966_()), point.f_82479_, point.f_82480_, point.f_82481_, (f_19796_.m_188500_() - .5) * .025, f_19796_.m_188500_() * .02, (f_19796_.m_188500_() - .5) * .025);
            }
        }
        // The 40-tick lifetime is enforced only on the server; clients drop the shard when the
        // server removes it.
        if (!m_9236_().f_46443_ && f_19797_ >= 40) m_146870_();
    }

    @Override protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        // Effects are applied only when the hurt call returns true; the second effect always lasts
        // 240 ticks at amplifier 0.
        if (!m_9236_().f_46443_ && result.m_82443_().m_6469_(m_269291_().m_269390_(this, m_19749_()), stats.damage()) && result.m_82443_() instanceof LivingEntity living) {
            living.m_147207_(new MobEffectInstance(MobEffects.f_19597_, stats.slowTicks(), stats.slowAmplifier()), m_19749_());
            living.m_147207_(new MobEffectInstance(MobEffects.f_19619_, 240, 0), m_19749_());
        }
    }

    @Override protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        // Only the server spawns the burst and removes the shard; 8 particles with 0.1 spread and
        // speed 0.04.
        if (m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(new ItemParticleOption(ParticleTypes.f_123752_, new ItemStack(Items.f_151049_)), m_20185_(), m_20186_(), m_20189_(), 8, .1, .1, .1, .04);
            m_146870_();
        }
    }
}
