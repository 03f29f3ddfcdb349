/*
 * Tests of the crystal pillar wave fired by the shoot command, with Steve evolved before each
 * test. They cover style selection, how the wave follows steps, drops and walls, whom it strikes
 * and when it stops striking, the rise, hold and sink of pillar height, and saving and loading a
 * pillar.
 */
package vn.ixterio;

import static org.junit.jupiter.api.Assertions.*;

import io.github.edwinmindcraft.origins.api.OriginsAPI;
import java.util.Comparator;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PillarWaveTest extends HostTestBase {
    @BeforeEach
    void evolve() { Evolution.record(player, true, true); }

    List<CrystalPillar> pillars() {
        return host.level.entities.stream().filter(CrystalPillar.class::isInstance).map(CrystalPillar.class::cast)
                .sorted(Comparator.comparingDouble(CrystalPillar::m_20189_)).toList();
    }

    @Test
    void pillarStyleTakesOneToFourAndStylesTheNextWave() {
        // The argument's range is 1 to 4, so 5 and 0 both fail at parse time.
        assertEquals("Error: Integer must be from 1 to 4, found 5", run("pillar_style 5"));
        assertTrue(run("pillar_style 0").startsWith("Error"));
        player.setXRot(90);
        assertEquals("Result: 1", run("shoot"));
        assertEquals(14, pillars().size());
        // Even looking straight down the wave follows the yaw: 14 pillars, the last at 14.5.
        assertEquals(14.5, pillars().get(13).m_20189_(), 1e-9, "looking down, the wave follows the yaw");
        // With no pillar_style set, every pillar has style 1.
        assertTrue(pillars().stream().allMatch(pillar -> pillar.style() == 1));
        host.level.entities.clear();
        // The cooldown is cleared by hand so that the second shoot is not refused.
        AmethystMod.state(player).m_128405_("shotCooldown", 0);
        assertEquals("Result: 1", run("pillar_style 4"));
        run("shoot");
        // Command style 4 gives pillars whose style() is 3. This fits the wrap seen on loading: -1
        // gives 3 and 5 gives 1.
        assertTrue(pillars().stream().allMatch(pillar -> pillar.style() == 3));
    }

    @Test
    void waveClimbsAStepStopsAtAWallAndStrikesAMobBetweenTwoPillarsOnce() {
        place(Blocks.STONE, 0, 64, 3);
        place(Blocks.STONE, 0, 64, 8);
        place(Blocks.STONE, 0, 65, 8);
        var target = mob(0.5, 64, 2);
        assertEquals("Result: 1", run("shoot"));
        assertEquals(800, AmethystMod.state(player).m_128451_("shotCooldown"));
        // Seven pillars: the one-block step at z 3 lifts the third pillar to y 65, and the
        // two-high column at z 8 ends the wave.
        assertEquals(List.of(64.0, 64.0, 65.0, 64.0, 64.0, 64.0, 64.0), pillars().stream().map(CrystalPillar::m_20186_).toList());
        ticks(12);
        // After 12 ticks the mob standing between two pillars has taken 8 damage, from 20 to 12,
        // and no more.
        assertEquals(12, target.health, 1e-4);
        assertEquals(1, target.effects.get(MobEffects.f_19597_).amplifier);
        assertTrue(target.effects.containsKey(MobEffects.f_19619_));
        ticks(60);
        // Seventy-two ticks after the shot every pillar is gone.
        assertEquals(List.of(), pillars());
    }

    @Test
    void waveDropsThreeBlocks() {
        place(Blocks.STONE, 0, 66, 0);
        player.m_6034_(0.5, 67, 0.5);
        assertEquals("Result: 1", run("shoot"));
        // Standing at y 67 on a block at 66, the first pillar still lands on the floor at 64,
        // three blocks down.
        assertEquals(64.0, pillars().get(0).m_20186_());
    }

    @Test
    void noWaveBeforeAWallAndNoStrikeOnceTheOwnerLostTheOrigin() {
        place(Blocks.STONE, 0, 64, 1);
        place(Blocks.STONE, 0, 65, 1);
        // A wall right in front means no wave: the result is 0 and no cooldown is set.
        assertEquals("Result: 0", run("shoot"));
        assertEquals(0, AmethystMod.state(player).m_128451_("shotCooldown"));
        var target = mob(0.5, 64, 2);
        player.m_6034_(0.5, 64, 14.5);
        target.m_6034_(0.5, 64, 16);
        assertEquals("Result: 1", run("shoot"));
        // From z 14.5 only two pillars fit before the floor ends.
        assertEquals(2, pillars().size(), "the wave ends where the world is no longer loaded");
        OriginsAPI.setOrigin(player, null);
        ticks(20);
        // Once the owner loses the origin, the mob keeps its full 20 health.
        assertEquals(20, target.health);
    }

    @Test
    void pillarHeightRisesHoldsAndSinks() {
        assertEquals(0, PillarAnimation.height(-1));
        // Height is 0 before the start, 0.5 at 2.5, 1 at 16, 0.5 again at 28, and 0 from END on.
        assertEquals(0.5F, PillarAnimation.height(2.5F));
        assertEquals(1, PillarAnimation.height(16));
        assertEquals(0.5F, PillarAnimation.height(28));
        assertEquals(0, PillarAnimation.height(PillarAnimation.END));
        assertEquals(0, PillarAnimation.height(PillarAnimation.END + 1));
    }

    @Test
    void aPillarKeepsItsDataWhenSavedAndItsStyleWrapsIntoFour() {
        CrystalPillar pillar = new CrystalPillar(host.level, player, player.m_20148_(), 9.5F, 6, 2);
        CompoundTag saved = new CompoundTag(), again = new CompoundTag();
        pillar.m_7380_(saved);
        CrystalPillar loaded = new CrystalPillar(CrystalPillar.TYPE.get(), host.level);
        loaded.m_7378_(saved);
        loaded.m_7380_(again);
        // Each numeric key reads the same from the first save and from the save of the reloaded
        // pillar.
        for (String key : List.of("Damage", "Age", "Expires", "Delay", "Style")) assertEquals(saved.m_128457_(key), again.m_128457_(key));
        assertEquals(player.m_20148_(), again.m_128342_("Owner"));
        saved.m_128405_("Style", -1);
        loaded.m_7378_(saved);
        assertEquals(3, loaded.style());
        saved.m_128405_("Style", 5);
        loaded.m_7378_(saved);
        assertEquals(1, loaded.style());
    }
}
