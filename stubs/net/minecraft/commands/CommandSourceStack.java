// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final Entity entity;
    private final int permission;
    public final List<Component> feedback = new ArrayList<>();

    public CommandSourceStack(Entity entity, int permission) { this.entity = entity; this.permission = permission; }
    public MinecraftServer getServer() { return ((ServerLevel) entity.m_9236_()).server; }
    public boolean m_6761_(int level) { return permission >= level; }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) return player;
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    /**
     * Every message is recorded and broadcastToOps is ignored, while Minecraft also relays the
     * message to operators when that flag is set.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) { feedback.add(message.get()); }
}
