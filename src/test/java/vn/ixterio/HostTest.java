/*
 * Smoke test of the boot. It checks that the host registered the mod's two entity types and three
 * Apoli conditions and that the amethyst command tree answers. It also checks that a player joined
 * with SHARD_KIN counts as Shard Kin while one joined with no origin does not.
 */
package vn.ixterio;

import static org.junit.jupiter.api.Assertions.*;

import io.github.edwinmindcraft.apoli.api.registry.ApoliRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import org.junit.jupiter.api.Test;

class HostTest extends HostTestBase {
    @Test
    void bootRegistersTheModAndTheChosenOriginMakesShardKin() {
        assertNotNull(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("amethyst:shard")));
        assertNotNull(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("amethyst:crystal_pillar")));
        var items = ForgeRegistry.named(ApoliRegistries.ITEM_CONDITION_KEY.m_135782_());
        assertNotNull(items.getValue(new ResourceLocation("amethyst:allowed_armor")));
        assertNotNull(items.getValue(new ResourceLocation("amethyst:evolved_armor")));
        assertNotNull(ForgeRegistry.named(ApoliRegistries.ENTITY_CONDITION_KEY.m_135782_()).getValue(new ResourceLocation("amethyst:evolved")));
        assertEquals("Result: 1", run("shell"));
        assertTrue(AmethystMod.isAmethyst(player));
        assertFalse(AmethystMod.isAmethyst(host.join("Alex", null, 0)));
    }
}
