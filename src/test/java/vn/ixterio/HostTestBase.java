/*
 * Shared fixture. Before each test a new host boots and Steve joins with the SHARD_KIN origin at
 * permission 4, which also makes him the client's local player. Helpers run amethyst subcommands
 * as Steve, post Forge events, build damage sources and armor stacks, spawn plain mobs, set blocks
 * and advance ticks.
 */
package vn.ixterio;

import host.AmethystHost;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import org.junit.jupiter.api.BeforeEach;

abstract class HostTestBase {
    /**
     * A plain LivingEntity type named test:mob, used for targets and attackers that are neither
     * players nor Shard Kin.
     */
    static final EntityType<LivingEntity> MOB = EntityType.Builder.<LivingEntity>m_20704_(LivingEntity::new, MobCategory.MISC)
            .m_20699_(.6F, 1.95F).m_20712_("test:mob");
    AmethystHost host;
    ServerPlayer player;

    @BeforeEach
    void boot() throws Exception {
        host = new AmethystHost();
        player = host.join("Steve", AmethystHost.SHARD_KIN, 4);
    }

    /**
     * Adds the amethyst prefix, so run("shoot") executes "amethyst shoot" as Steve.
     */
    String run(String command) { return host.run(player, "amethyst " + command); }

    /**
     * Returns true when a listener canceled the event, as Forge's bus post does.
     */
    static boolean post(Event event) { return MinecraftForge.EVENT_BUS.post(event); }

    /**
     * The same entity is both the direct and the causing entity; pass null for a source with no
     * entity.
     */
    static DamageSource source(ResourceKey<DamageType> type, Entity by) { return new DamageSource(type, by, by); }

    static ItemStack armor(String id, ArmorMaterials material, ArmorItem.Type type) { return new ItemStack(new ArmorItem(id, material, type)); }

    LivingEntity mob(double x, double y, double z) {
        LivingEntity mob = MOB.create(host.level);
        mob.m_6034_(x, y, z);
        host.level.m_7967_(mob);
        return mob;
    }

    /**
     * Overwrites whatever state is at that position, including the stone floor at y 63.
     */
    void place(Block block, int x, int y, int z) { host.level.blocks.put(new BlockPos(x, y, z), block.m_49966_()); }

    void ticks(int count) { for (int i = 0; i < count; i++) host.tick(); }
}
