// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
    public final ServerLevel overworld = new ServerLevel(this);
    public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    public boolean pvp = true;

    public ServerAdvancementManager m_129889_() { return advancements; }

    /**
     * Searches only the overworld, where Minecraft asks its player list.
     */
    public ServerPlayer getPlayerByName(String name) {
        for (var entity : overworld.entities)
            if (entity instanceof ServerPlayer player && !player.m_213877_() && player.m_6302_().equals(name)) return player;
        return null;
    }

    public void tick() { overworld.tick(); }

    /**
     * Keeps the old position, unlike Minecraft, which places the new player at its respawn point.
     */
    public ServerPlayer respawn(ServerPlayer old) {
        ServerPlayer fresh = new ServerPlayer(overworld, old.m_6302_());
        fresh.setUUID(old.m_20148_());
        fresh.stats = old.stats;
        fresh.advancements = old.advancements;
        fresh.advancements.player = fresh;
        fresh.permissionLevel = old.permissionLevel;
        fresh.connected = old.connected;
        fresh.m_6034_(old.m_20185_(), old.m_20186_(), old.m_20189_());
        old.m_146870_();
        overworld.m_7967_(fresh);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, old));
        return fresh;
    }
}
