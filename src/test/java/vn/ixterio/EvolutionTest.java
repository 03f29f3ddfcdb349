/*
 * Server-side tests of Shard Kin evolution. Boss kills and advancement criteria set the two
 * Evolution flags, and having both unlocks netherite armor and the crystal_ascension advancement.
 * The tests also show that the operator-only reset command clears progress even though the kill
 * history remains, and that the mod's Apoli item and entity conditions answer as Apoli would call
 * them.
 */
package vn.ixterio;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import host.AmethystHost;
import io.github.edwinmindcraft.apoli.api.power.factory.EntityCondition;
import io.github.edwinmindcraft.apoli.api.power.factory.ItemCondition;
import io.github.edwinmindcraft.apoli.api.registry.ApoliRegistries;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistry;
import org.junit.jupiter.api.Test;

class EvolutionTest extends HostTestBase {
    static final ItemStack NETHERITE = armor("netherite_helmet", ArmorMaterials.NETHERITE, ArmorItem.Type.HELMET);

    /**
     * Looks an advancement up by id on the server.
     */
    Advancement advancement(String id) { return host.server.m_129889_().m_136041_(new ResourceLocation(id)); }

    /**
     * Spawns the boss, then hits it twice: first 1 point with killer as the source, then 1000
     * points with no entity. The tests rely on the first hit to tie the kill to killer and on the
     * second to finish the boss.
     */
    void kill(EntityType<? extends LivingEntity> type, ServerPlayer killer) {
        LivingEntity boss = type.create(host.level);
        host.level.m_7967_(boss);
        boss.m_6469_(source(DamageTypes.f_268464_, killer), 1);
        boss.m_6469_(source(DamageTypes.f_268440_, null), 1000);
    }

    @Test
    void beatingBothBossesEvolvesShardKin() {
        kill(EntityType.f_20496_, player);
        assertTrue(Evolution.progress(player).wither());
        // With one flag set, netherite is still refused.
        assertFalse(ArmorRules.allowed(player, NETHERITE));
        // The second flag comes from awarding the vanilla dragon criterion rather than from a
        // kill. With both flags set the player is evolved and crystal_ascension is done.
        player.m_8960_().m_135988_(advancement("minecraft:end/kill_dragon"), "killed_dragon");
        assertTrue(Evolution.evolved(player));
        assertTrue(player.m_8960_().m_135996_(advancement("amethyst:crystal_ascension")).m_8193_());
        assertTrue(ArmorRules.allowed(player, NETHERITE));
    }

    @Test
    void resetEvolutionIsForOperatorsAndOutlastsTheKillHistory() {
        ServerPlayer alex = host.join("Alex", AmethystHost.SHARD_KIN, 0);
        kill(EntityType.f_20496_, player);
        kill(EntityType.f_20565_, player);
        // Alex has permission 0, so the reset subcommand does not parse for him and the error is
        // an unknown command.
        assertTrue(host.run(alex, "amethyst reset_evolution Steve").startsWith("Error: Unknown or incomplete command"));
        assertEquals("Error: No player was found", run("reset_evolution Nobody"));
        assertEquals("Result: 1\nReset Shard Kin evolution for Steve. Defeat both bosses again to ascend.",
                run("reset_evolution Steve"));
        // The reset revokes the wither criterion of crystal_ascension.
        assertFalse(player.m_8960_().m_135996_(advancement("amethyst:crystal_ascension")).granted.contains("wither"));
        ticks(20);
        // Twenty ticks later the progress is still empty, although Steve's two boss kills remain
        // in the history.
        assertEquals(new Evolution.Progress(false, false), Evolution.progress(player));
        // After a reset, new progress can still come from the advancement criterion.
        player.m_8960_().m_135988_(advancement("minecraft:nether/kill_wither"), "killed_wither");
        assertTrue(Evolution.progress(player).wither());
        kill(EntityType.f_20496_, alex);
        // Rebuilds Alex's progress from his own kills: one kill of f_20496_ gives wither and not
        // dragon.
        Evolution.refreshHistory(alex);
        assertFalse(Evolution.progress(alex).dragon());
        assertTrue(Evolution.progress(alex).wither());
    }

    @Test
    void conditionsCheckArmorAndEvolutionAsApoliDoes() {
        ForgeRegistry<ItemCondition<?>> items = ForgeRegistry.named(ApoliRegistries.ITEM_CONDITION_KEY.m_135782_());
        ForgeRegistry<EntityCondition<?>> entities = ForgeRegistry.named(ApoliRegistries.ENTITY_CONDITION_KEY.m_135782_());
        JsonObject none = new JsonObject();
        assertFalse(items.getValue(new ResourceLocation("amethyst:allowed_armor")).test(none, host.level, NETHERITE));
        assertTrue(items.getValue(new ResourceLocation("amethyst:evolved_armor")).test(none, host.level, NETHERITE));
        EntityCondition<?> evolved = entities.getValue(new ResourceLocation("amethyst:evolved"));
        assertFalse(evolved.test(none, player));
        Evolution.record(player, true, true);
        assertTrue(evolved.test(none, player));
        assertFalse(evolved.test(none, mob(0, 64, 0)));
    }
}
