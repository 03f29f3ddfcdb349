// Stand-in for Forge's PacketDistributor.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Stream;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(List::of);
    /**
     * Sends to the entity itself plus every other player in its level that the filter keeps, not
     * only the players tracking it as in Forge.
     */
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>(entity ->
            Stream.concat(Stream.of(entity), entity.m_9236_().entities.stream().filter(other -> other != entity && !other.m_213877_()))
                    .filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList());

    private final Function<T, List<ServerPlayer>> players;

    private PacketDistributor(Function<T, List<ServerPlayer>> players) { this.players = players; }
    public PacketTarget with(Supplier<T> target) { return new PacketTarget(players.apply(target.get())); }
    public record PacketTarget(List<ServerPlayer> players) {}
}
