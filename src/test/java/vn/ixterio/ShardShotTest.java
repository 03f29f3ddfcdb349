/*
 * Drives the amethyst shard spell through a test host: a command fires a shard, the tests advance
 * server and client ticks, and then check the target's health and effects, particles, the caster's
 * cooldown and the shard's NBT round trip. They also check the math records ShotStats,
 * CastCooldown and SpellPowerMath, which settle damage, slow, duration and cooldown. The host,
 * player and helpers such as run, ticks, place, mob and source come from HostTestBase.
 */
package vn.ixterio;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ShardShotTest extends HostTestBase {
    @Test
    void shardFromResonantGroundHitsAMobAndTheNextShotWaitsForTheCooldown() {
        // Nine blocks at y 63, with x and z from -1 to 1, make up the ground that the test name
        // requires under the player.
        for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) place(Blocks.f_152490_, x, 63, z);
        // The mob stands four blocks along z from the centre of that floor.
        var target = mob(0.5, 64, 4.5);
        assertEquals("Result: 1", run("shoot"));
        // The 300 tick cooldown shows up both as the effect's duration and as the total in the
        // saved state.
        assertEquals(300, player.effects.get(MobEffects.f_19612_).duration);
        assertEquals(300, AmethystMod.state(player).m_128451_("shotCooldownTotal"));
        ticks(3);
        // Expected damage is 8 + 0.65 * 4 = 10.6, so the mob's 20 health drops to 9.4; the 1e-4
        // delta absorbs float rounding.
        assertEquals(20 - (8 + 0.65F * 4), target.health, 1e-4);
        assertEquals(44, target.effects.get(MobEffects.f_19597_).duration);
        assertEquals(0, target.effects.get(MobEffects.f_19597_).amplifier);
        assertEquals(240, target.effects.get(MobEffects.f_19619_).duration);
        assertEquals(8, host.level.particles.stream().filter(ItemParticleOption.class::isInstance).count());
        // The shard is removed once it has hit.
        assertTrue(host.level.entities.stream().noneMatch(ShardProjectile.class::isInstance));
        // The second shot is refused while the cooldown runs.
        assertEquals("Result: 0", run("shoot"));
        // 3 + 297 = 300 ticks, the full cooldown, so the third shot succeeds.
        ticks(297);
        assertEquals("Result: 1", run("shoot"));
    }

    @Test
    void shootIsRefusedToOtherPlayersAndTheDead() {
        // A second joined player may not use the command, and once the caster has taken 100
        // damage, neither may the caster.
        assertEquals("Result: 0", host.run(host.join("Alex", null, 0), "amethyst shoot"));
        player.m_6469_(source(DamageTypes.f_268566_, null), 100);
        assertEquals("Result: 0", run("shoot"));
    }

    @Test
    void aShardThatMeetsNothingTrailsOnTheClientAndIsRemovedAtAge40() {
        // A client-side shard moving along z gives the client level something that emits trail
        // particles, while the server shard is fired straight up at pitch -90 so that it meets
        // nothing.
        ShardProjectile client = new ShardProjectile(ShardProjectile.TYPE.get(), host.client.f_91073_);
        client.setDeltaMovement(new Vec3(0, 0, 1));
        host.client.f_91073_.m_7967_(client);
        player.setXRot(-90);
        run("shoot");
        ticks(39);
        // Three block particles per tick for 39 ticks is 117.
        assertEquals(39 * 3, host.client.f_91073_.particles.stream().filter(BlockParticleOption.class::isInstance).count());
        assertTrue(host.level.entities.stream().anyMatch(ShardProjectile.class::isInstance));
        // The fortieth tick removes the shard.
        ticks(1);
        assertTrue(host.level.entities.stream().noneMatch(ShardProjectile.class::isInstance));
    }

    @Test
    void aShardKeepsItsStatsAndAgeWhenSavedAndLoaded() {
        ShardProjectile shard = new ShardProjectile(host.level, player);
        // Armor 20 yields damage 21, slow 2 and duration 60; writing the loaded copy out again
        // shows that these stats and the age of 12 survive saving and loading.
        shard.setStats(ShotStats.fromArmor(20));
        shard.f_19797_ = 12;
        CompoundTag saved = new CompoundTag(), again = new CompoundTag();
        shard.m_7380_(saved);
        ShardProjectile loaded = new ShardProjectile(ShardProjectile.TYPE.get(), host.level);
        loaded.m_7378_(saved);
        loaded.m_7380_(again);
        assertEquals(21F, again.m_128457_("ShardDamage"));
        assertEquals(2, again.m_128451_("ShardSlow"));
        assertEquals(60, again.m_128451_("ShardDuration"));
        assertEquals(12, loaded.f_19797_);
    }

    @Test
    void spellPowerCountsOnlyWhenItsAttributesAreRegisteredAndHeld() {
        // Points stay at zero before the attribute is registered and again while it is registered
        // but not held; a held base value of 1.25 gives 25.
        assertEquals(0, SpellPowerCompat.bonusPoints(player));
        Attribute power = new Attribute("irons_spellbooks:spell_power", 1);
        ForgeRegistries.ATTRIBUTES.register(new ResourceLocation("irons_spellbooks:spell_power"), power);
        assertEquals(0, SpellPowerCompat.bonusPoints(player));
        player.attributes.put(power, new AttributeInstance(power));
        player.attributes.get(power).setBaseValue(1.25);
        assertEquals(25, SpellPowerCompat.bonusPoints(player), 1e-9);
    }

    @Test
    void shotStatsScaleWithArmorAndSpellPowerWithinTheirBounds() {
        // Negative armor counts as none and NaN spell power adds nothing, which leaves the base 8,
        // 0, 40, 300; the damages 8, 14.5, 21 and 27.5 at armor 0, 10, 20 and 30 fit 8 + 0.65 per
        // armor point.
        assertEquals(new ShotStats(8, 0, 40, 300), ShotStats.fromAttributes(-5, Double.NaN));
        assertEquals(new ShotStats(14.5F, 1, 50, 300), ShotStats.fromAttributes(10, -3));
        assertEquals(new ShotStats(27.5F, 2, 60, 300), ShotStats.fromAttributes(30, 0));
        // 32 bonus points at armor 0 lift the base damage of 8 to 11.2.
        assertEquals(11.2F, ShotStats.fromAttributes(0, 32).damage(), 1e-5);
    }

    @Test
    void castCooldownCountsDownAndRepairsItsTotal() {
        // A zero total is repaired to 300, 500 of 600 counts down to 499, 900 against a total of
        // 100 ends at 799 of 800, and a negative count ends at 0 of 300.
        assertEquals(new CastCooldown(0, 300), CastCooldown.tick(0, 0));
        assertEquals(new CastCooldown(499, 600), CastCooldown.tick(500, 600));
        assertEquals(new CastCooldown(799, 800), CastCooldown.tick(900, 100));
        assertEquals(new CastCooldown(0, 300), CastCooldown.tick(-4, 900));
    }

    @Test
    void spellPowerMathMultipliesAndIgnoresWhatIsNotFinite() {
        // 1.2 * 1.1 = 1.32 gives 32 points; a product below 1, negative inputs (even though -2 *
        // -2 = 4), NaN and an overflow to infinity all give 0.
        assertEquals(32, SpellPowerMath.bonusPoints(1.2, 1.1), 1e-9);
        assertEquals(0, SpellPowerMath.bonusPoints(0.5, 1.5));
        assertEquals(0, SpellPowerMath.bonusPoints(-2, -2));
        assertEquals(0, SpellPowerMath.bonusPoints(Double.NaN, 2));
        assertEquals(0, SpellPowerMath.bonusPoints(Double.MAX_VALUE, 10));
    }
}
