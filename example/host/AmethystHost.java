// The example host: plays Forge's and the game's part so that the amethyst mod loads, joins a world and takes commands.
package host;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import io.github.edwinmindcraft.origins.api.OriginsAPI;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.RegisterEvent;
import vn.ixterio.AmethystMod;

/**
 * One host owns one server, its overworld and one client. Every player joined and every command
 * run goes through that same instance, so HostTestBase builds a new host before each test to start
 * from an empty world.
 */
public final class AmethystHost {
    public static final ResourceLocation SHARD_KIN = new ResourceLocation("amethyst", "shard_kin");
    public final MinecraftServer server = new MinecraftServer();
    /**
     * Initialised from server.overworld, so it must stay declared after server; it is the server's
     * own level, not a separate one.
     */
    public final ServerLevel level = server.overworld;
    public final Minecraft client = new Minecraft();

    /**
     * The boot order matters. The dist and a new Forge bus are set before the mod is constructed.
     * Annotated subscribers are registered before any registry, renderer or overlay event is
     * posted. Commands register last, once the floor is laid.
     */
    public AmethystHost() throws Exception {
        // Set before the scan below, because a subscriber class is registered only when its
        // annotation lists this dist.
        FMLEnvironment.dist = Dist.CLIENT;
        // A new Forge bus for each host means listeners registered by an earlier host never
        // receive this host's events.
        MinecraftForge.EVENT_BUS = new EventBus();
        IEventBus modBus = new EventBus();
        new FMLJavaModLoadingContext(modBus);
        new AmethystMod();
        // The scan reads the mod's classes from the location its code source points at and lists
        // the vn/ixterio package directory there.
        File classes = new File(AmethystMod.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        for (String file : new File(classes, "vn/ixterio").list()) {
            // Loaded with initialize set to false, so reading the annotation runs no static
            // initialiser. A file such as Foo$Bar.class becomes the binary name
            // vn.ixterio.Foo$Bar.
            Class<?> type = Class.forName("vn.ixterio." + file.replace(".class", ""), false, AmethystMod.class.getClassLoader());
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // A subscriber whose bus is MOD goes to the mod bus; any other bus value goes to the
            // Forge bus.
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(FMLEnvironment.dist))
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
        }
        // Posted on the mod bus in a fixed order: registries first, then entity renderers into
        // client.renderers, then GUI overlays into client.overlays.
        modBus.post(new RegisterEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers(client.renderers));
        modBus.post(new RegisterGuiOverlaysEvent(client.overlays));
        // Lays stone at y 63 over a square of side 2 * radius + 1 centred on the origin. Players
        // who join at y 64 stand on it, and blocks outside the square stay unset.
        for (int x = -level.radius; x <= level.radius; x++)
            for (int z = -level.radius; z <= level.radius; z++) level.blocks.put(new BlockPos(x, 63, z), Blocks.STONE.m_49966_());
        // Posted on the Forge bus into server.commands, which run later executes.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.commands));
    }

    /** A player joins at the centre with the chosen origin, or none; the first to join is the client's own player. */
    public ServerPlayer join(String name, ResourceLocation origin, int permissionLevel) {
        // The first player to join also becomes the client's local player, so in the tests Steve
        // is both the server player and host.client.f_91074_.
        ServerPlayer player = new ServerPlayer(level, name);
        player.permissionLevel = permissionLevel;
        player.m_6034_(0.5, 64, 0.5);
        // A null origin leaves the player with none; tests join Alex this way to get a player who
        // is not Shard Kin.
        if (origin != null) OriginsAPI.setOrigin(player, origin);
        level.m_7967_(player);
        // Only the first join creates the client level and the local player, giving it the server
        // player's UUID. Only that first player gets connected set to true here; later joins leave
        // the client untouched.
        if (client.f_91074_ == null) {
            client.f_91073_ = new ClientLevel();
            client.f_91074_ = new LocalPlayer(client.f_91073_, name, player.m_20148_());
            client.f_91073_.m_7967_(client.f_91074_);
            player.connected = true;
        }
        // Posted after the player has been added to the level and given an origin, so login
        // listeners see both.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /**
     * Runs one line as the player, with a leading slash stripped. It returns "Result: " plus the
     * command's integer result, or "Error: " plus the syntax exception's message, and then each
     * feedback message on its own line. For example, a reset gives "Result: 1\nReset Shard Kin
     * evolution for Steve. ...".
     */
    public String run(ServerPlayer player, String line) {
        // A new source for each call, so the feedback appended below belongs to this command
        // alone.
        CommandSourceStack source = player.createCommandSourceStack();
        String printed;
        try {
            printed = "Result: " + server.commands.execute(line.startsWith("/") ? line.substring(1) : line, source);
        } catch (CommandSyntaxException e) {
            printed = "Error: " + e.getMessage();
        }
        for (Component message : source.feedback) printed += "\n" + message.getString();
        return printed;
    }

    /**
     * One game tick: the server first, then the client.
     */
    public void tick() {
        server.tick();
        client.tick();
    }

    /**
     * Reads stdin until end of input and runs each non-blank line trimmed. The loop's update ticks
     * the host once after every line, blank lines included.
     */
    public static void main(String[] args) throws Exception {
        AmethystHost host = new AmethystHost();
        ServerPlayer player = host.join("Player", SHARD_KIN, 4);
        System.out.println("Player joined as Shard Kin. Type a command, such as: amethyst shoot");
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; host.tick())
            if (!line.isBlank()) System.out.println(host.run(player, line.trim()));
    }
}
