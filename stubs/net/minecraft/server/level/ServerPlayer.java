// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.UUID;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final ServerStatsCounter stats;
    public final PlayerAdvancements advancements;
    public int permissionLevel;
    /** Whether a client is connected to receive this player's packets. */
    public boolean connected;

    public ServerPlayer(ServerLevel level, String name) {
        this(level, name, UUID.randomUUID(), new ServerStatsCounter(), null);
    }

    public ServerPlayer(ServerLevel level, String name, UUID id, ServerStatsCounter stats, PlayerAdvancements advancements) {
        super(level, name);
        setUUID(id);
        f_8924_ = level.server;
        this.stats = stats;
        this.advancements = advancements == null ? new PlayerAdvancements(this) : advancements;
        this.advancements.player = this;
    }

    public ServerStatsCounter m_8951_() { return stats; }

    public PlayerAdvancements m_8960_() { return advancements; }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, permissionLevel); }

    @Override public boolean m_7099_(Player other) { return f_8924_.pvp && super.m_7099_(other); }
}
