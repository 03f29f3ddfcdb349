/*
 * Sends a per-player snapshot from server to clients over a channel that both sides must open with
 * version "3.2". snapshot reads the player's stored cooldown values, amethyst checks and evolution
 * progress into a State. sync sends it to the player and everyone tracking them, and syncTo sends
 * it to one chosen player. register must run before any send, because it wires the encoder, the
 * decoder and the client handler.
 */
package vn.ixterio;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ShardNetwork {
    /**
     * Both accept predicates compare with "3.2", so a client or server on any other channel
     * version is refused.
     */
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("amethyst", "state"), () -> "3.2", "3.2"::equals, "3.2"::equals);

    public record State(UUID player, int remaining, int total, boolean origin, boolean grounded, boolean wither, boolean dragon) {
        /**
         * Reads the fields in the exact order write puts them; changing either side alone corrupts
         * every packet.
         */
        static State read(FriendlyByteBuf buf) { return new State(buf.m_130259_(), buf.m_130242_(), buf.m_130242_(), buf.readBoolean(), buf.readBoolean(), buf.readBoolean(), buf.readBoolean()); }
        void write(FriendlyByteBuf buf) { buf.m_130077_(player); buf.m_130130_(remaining); buf.m_130130_(total); buf.writeBoolean(origin); buf.writeBoolean(grounded); buf.writeBoolean(wither); buf.writeBoolean(dragon); }
    }

    public static void register() {
        // DistExecutor keeps ShardClient from being loaded on a dedicated server; the handler runs
        // on the main thread, so the client map is never touched from the network thread.
        CHANNEL.messageBuilder(State.class, 0, NetworkDirection.PLAY_TO_CLIENT).encoder(State::write).decoder(State::read).consumerMainThread((packet, context) -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ShardClient.accept(packet))).add();
    }

    private static State snapshot(ServerPlayer player) {
        var state = AmethystMod.state(player);
        // Negative stored values count as 0, and total is raised to at least remaining so the fill
        // ratio never exceeds one: remaining 120 with a stored total of 100 sends a total of 120.
        int remaining = Math.max(0, state.m_128451_("shotCooldown"));
        int total = Math.max(remaining, state.m_128451_("shotCooldownTotal"));
        boolean amethyst = player.m_6084_() && AmethystMod.isAmethyst(player);
        // grounded can only be true when the amethyst flag is true.
        return new State(player.m_20148_(), remaining, total, amethyst, amethyst && AmethystMod.standsOnAmethyst(player), Evolution.progress(player).wither(), Evolution.progress(player).dragon());
    }

    public static void sync(ServerPlayer player) {
        // Fake players have no client connection, so nothing is sent for them.
        if (player instanceof FakePlayer) return;
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), snapshot(player));
    }

    /**
     * The snapshot describes player but is delivered only to target.
     */
    public static void syncTo(ServerPlayer player, ServerPlayer target) {
        if (target instanceof FakePlayer) return;
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> target), snapshot(player));
    }
}
