// Stand-in for Minecraft's PlayerAdvancements.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AdvancementEvent;

public class PlayerAdvancements {
    private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();
    public ServerPlayer player;

    public PlayerAdvancements(ServerPlayer player) { this.player = player; }

    public AdvancementProgress m_135996_(Advancement advancement) {
        return progress.computeIfAbsent(advancement, AdvancementProgress::new);
    }

    public boolean m_135988_(Advancement advancement, String criterion) {
        AdvancementProgress current = m_135996_(advancement);
        boolean wasDone = current.m_8193_();
        if (!advancement.criteria().contains(criterion) || !current.granted.add(criterion)) return false;
        // Completion posts the event but grants no rewards and announces nothing in chat, unlike
        // Minecraft.
        if (!wasDone && current.m_8193_())
            MinecraftForge.EVENT_BUS.post(new AdvancementEvent.AdvancementEarnEvent(player, advancement));
        return true;
    }

    public boolean m_135998_(Advancement advancement, String criterion) { return m_135996_(advancement).granted.remove(criterion); }
}
