// Stand-in for Forge's NetworkHooks.
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;

public final class NetworkHooks {
    /** Entities reach the example's client only through the mod's own channel, so this packet is never sent. */
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) { return new Packet<>() {}; }
}
