/*
 * Tracks per-player progress toward evolution, which needs both a wither flag and a dragon flag.
 * On the server the flags live in the AmethystMod.state tag. Within this code they are set only
 * through record, which merges them with OR, syncs over ShardNetwork when they change and grants
 * the matching criteria of amethyst:crystal_ascension. Boss deaths, the two vanilla kill
 * advancements and refreshHistory's look at existing stats all feed record, and reset is the only
 * path that clears the flags. On the client, progress comes from a UUID map filled by clientSync.
 */
package vn.ixterio;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.advancements.Advancement;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.AdvancementEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "amethyst")
public final class Evolution {
    /**
     * evolved() needs both flags; the record's equals lets record() spot a change by comparing
     * before and after.
     */
    public record Progress(boolean wither, boolean dragon) {
        public boolean evolved() { return ArmorTier.evolved(wither, dragon); }
    }

    /**
     * Keyed by player UUID; entries stay until clearClient empties the whole map, and a player
     * with no entry reads as no progress.
     */
    private static final Map<UUID, Progress> CLIENT = new HashMap<>();

    public static void clientSync(UUID id, boolean wither, boolean dragon) { CLIENT.put(id, new Progress(wither, dragon)); }
    public static void clearClient() { CLIENT.clear(); }

    public static Progress progress(Player player) {
        // When f_46443_ is set, the CLIENT map answers, so the result depends on what clientSync
        // last received; otherwise the stored flags are read.
        if (player.m_9236_().f_46443_) return CLIENT.getOrDefault(player.m_20148_(), new Progress(false, false));
        CompoundTag state = AmethystMod.state(player);
        return new Progress(state.m_128471_("witherSlain"), state.m_128471_("dragonSlain"));
    }

    public static boolean evolved(Player player) { return progress(player).evolved(); }

    /**
     * Back-fills the flags from existing history. A wither counts if the stat for
     * EntityType.f_20496_ is above zero or minecraft:nether/kill_wither is done; the dragon uses
     * EntityType.f_20565_ and minecraft:end/kill_dragon the same way.
     */
    public static void refreshHistory(ServerPlayer player) {
        if (player instanceof FakePlayer) return;
        // Once reset has set evolutionHistoryReset, older history is never imported again, so only
        // new calls to record can set the flags after a reset.
        if (AmethystMod.state(player).m_128471_("evolutionHistoryReset")) return;
        record(player,
                player.m_8951_().m_13015_(Stats.f_12986_.m_12902_(EntityType.f_20496_)) > 0
                        || completed(player, "minecraft:nether/kill_wither"),
                player.m_8951_().m_13015_(Stats.f_12986_.m_12902_(EntityType.f_20565_)) > 0
                        || completed(player, "minecraft:end/kill_dragon"));
    }

    public static int reset(ServerPlayer player) {
        CompoundTag state = AmethystMod.state(player);
        state.m_128379_("witherSlain", false);
        state.m_128379_("dragonSlain", false);
        // This flag stops refreshHistory from restoring the cleared flags from stats and
        // advancements earned before the reset.
        state.m_128379_("evolutionHistoryReset", true);
        ResourceLocation id = new ResourceLocation("amethyst", "crystal_ascension");
        Advancement root = player.f_8924_.m_129889_().m_136041_(id);
        // A missing advancement is tolerated; the flags are cleared and synced either way.
        if (root != null) {
            player.m_8960_().m_135998_(root, "wither");
            player.m_8960_().m_135998_(root, "dragon");
        }
        ShardNetwork.sync(player);
        return 1;
    }

    private static boolean completed(ServerPlayer player, String id) {
        Advancement advancement = player.f_8924_.m_129889_().m_136041_(new ResourceLocation(id));
        // A null advancement counts as not completed.
        return advancement != null && player.m_8960_().m_135996_(advancement).m_8193_();
    }

    static void record(ServerPlayer player, boolean wither, boolean dragon) {
        CompoundTag state = AmethystMod.state(player);
        // On the server, before reads the same state tag being written, so the OR merge never
        // clears a flag already set; e.g. a stored (true, false) with record(false, true) yields
        // (true, true).
        Progress before = progress(player);
        state.m_128379_("witherSlain", before.wither() || wither);
        state.m_128379_("dragonSlain", before.dragon() || dragon);
        Progress after = progress(player);
        // A sync is sent only when a flag actually flipped.
        if (!before.equals(after)) ShardNetwork.sync(player);
        // Flags are stored for any player, fake or not, but criteria are granted only to amethyst
        // players that are not fake.
        if (!AmethystMod.isAmethyst(player) || player instanceof FakePlayer) return;
        Advancement advancement = player.f_8924_.m_129889_().m_136041_(
                new ResourceLocation("amethyst", "crystal_ascension"));
        if (advancement != null) {
            // Criteria follow the merged state, so a flag set by an earlier kill also grants its
            // criterion here.
            if (after.wither()) player.m_8960_().m_135988_(advancement, "wither");
            if (after.dragon()) player.m_8960_().m_135988_(advancement, "dragon");
        }
    }

    /**
     * LOWEST priority runs this after handlers of higher priority.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void killed(LivingDeathEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return;
        boolean wither = event.getEntity() instanceof WitherBoss;
        boolean dragon = event.getEntity() instanceof EnderDragon;
        if (!wither && !dragon) return;
        // The source's m_7639_ is tried first; if it is not a ServerPlayer, the dying entity's
        // m_21232_ is used instead, and a non-player result records nothing.
        Entity killer = event.getSource().m_7639_();
        if (!(killer instanceof ServerPlayer)) killer = event.getEntity().m_21232_();
        if (killer instanceof ServerPlayer player) record(player, wither, dragon);
    }

    @SubscribeEvent
    public static void advancement(AdvancementEvent.AdvancementEarnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        String id = event.getAdvancement().m_138327_().toString();
        // Only these two vanilla advancement ids count, and each sets just its own flag.
        if (id.equals("minecraft:nether/kill_wither")) record(player, true, false);
        else if (id.equals("minecraft:end/kill_dragon")) record(player, false, true);
    }
}
