// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public ServerStatsCounter stats = new ServerStatsCounter();
    public PlayerAdvancements advancements = new PlayerAdvancements(this);
    public int permissionLevel;
    /** Whether a client is connected to receive this player's packets. */
    public boolean connected;

    public ServerPlayer(ServerLevel level, String name) { super(level, name); f_8924_ = level.server; }

    public ServerStatsCounter m_8951_() { return stats; }
    public PlayerAdvancements m_8960_() { return advancements; }
    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, permissionLevel); }

    @Override public boolean m_7099_(Player other) { return f_8924_.pvp && super.m_7099_(other); }
}
