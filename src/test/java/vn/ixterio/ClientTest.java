/*
 * Tests of the mod's client side on a booted host. They cover the state packet's round trip and
 * its clearing on disconnect, the cooldown bar drawn by renderGui, red warning tooltips, the order
 * in which restriction rules are named, the entity renderers, and the cooldown fill arithmetic.
 * Steve is both the server player and the client's local player, so server-side changes such as
 * Evolution.record show up in Evolution.progress(local) without a tick.
 */
package vn.ixterio;

import static net.minecraft.world.item.ArmorItem.Type.*;
import static net.minecraft.world.item.ArmorMaterials.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import java.util.UUID;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class ClientTest extends HostTestBase {
    @Test
    void theStatePacketArrivesAsSentAndLoggingOutForgetsIt() {
        // The state written and then read back from one buffer must equal the original, so every
        // constructor argument survives the packet format.
        var state = new ShardNetwork.State(UUID.randomUUID(), 300, 800, true, false, true, false);
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        state.write(buffer);
        assertEquals(state, ShardNetwork.State.read(buffer));
        LocalPlayer local = host.client.f_91074_;
        // Recording on the server player is enough for the local player's progress to show it; no
        // tick runs in between.
        Evolution.record(player, true, false);
        assertEquals(new Evolution.Progress(true, false), Evolution.progress(local));
        // Disconnecting clears the client's copy, so the same local object then reads as no
        // progress.
        host.client.disconnect();
        assertEquals(new Evolution.Progress(false, false), Evolution.progress(local));
    }

    @Test
    void cooldownBarFillsAsTheClientTicksAndHidesWithTheGui() {
        // Before a shot starts a cooldown the bar is not drawn at all.
        assertEquals(List.of(), host.client.renderGui(320, 240).blits);
        run("shoot");
        ticks(150);
        GuiGraphics frame = host.client.renderGui(320, 240);
        // The first blit is the full 71-pixel background. The second is the fill, drawn two pixels
        // higher at v 58 and 35 pixels wide after 150 ticks.
        assertEquals(List.of("180 193 0 0 71", "180 191 0 58 35"), frame.blits.stream()
                .map(blit -> blit.x() + " " + blit.y() + " " + blit.u() + " " + blit.v() + " " + blit.width()).toList());
        // The fill is tinted, and its red channel is 0.72.
        assertEquals(0.72F, frame.blits.get(1).color()[0]);
        assertEquals(Items.f_151049_, frame.items.get(0).m_41720_());
        // With client.f_91066_.f_92062_ set, renderGui blits nothing even though the cooldown is
        // still running.
        host.client.f_91066_.f_92062_ = true;
        assertEquals(List.of(), host.client.renderGui(320, 240).blits);
    }

    @Test
    void tooltipsWarnShardKinInRed() {
        LocalPlayer local = host.client.f_91074_;
        ItemStack mending = armor("diamond_chestplate", DIAMOND, CHESTPLATE);
        mending.enchant(Enchantments.f_44962_, 1);
        // The tooltip line holds the raw key, because no translation is applied here, and its
        // style is RED.
        List<Component> lines = new ItemStack(Items.f_42740_).getTooltipLines(local);
        assertEquals("tooltip.amethyst.shield", lines.get(0).getString());
        assertEquals(ChatFormatting.RED, ((MutableComponent) lines.get(0)).style);
        assertEquals("tooltip.amethyst.mending", mending.getTooltipLines(local).get(0).getString());
        // With a null player no warning is added, even for a mending item.
        assertEquals(List.of(), mending.getTooltipLines(null));
        // Every warning key must have an entry in the English language file, so a key used in code
        // without a lang entry fails here.
        JsonObject lang = ResourceManager.read("assets/amethyst/lang/en_us.json");
        for (String key : List.of("shield", "food", "mending", "evolution", "evolution_dragon", "evolution_wither", "armor"))
            assertTrue(lang.has("tooltip.amethyst." + key), key);
    }

    /**
     * Gives the local player's restriction key with its tooltip.amethyst. prefix removed, or null
     * when the stack breaks no rule.
     */
    String warning(ItemStack stack) {
        String key = ShardClient.restriction(host.client.f_91074_, stack);
        return key == null ? null : key.replace("tooltip.amethyst.", "");
    }

    @Test
    void restrictionNamesTheFirstRuleAnItemBreaks() {
        ItemStack netherite = armor("netherite_boots", NETHERITE, BOOTS);
        UUID id = player.m_20148_();
        assertNull(warning(ItemStack.f_41583_));
        assertNull(warning(new ItemStack(Items.f_150998_)));
        assertEquals("food", warning(new ItemStack(new Item("bread", true))));
        assertEquals("food", warning(new ItemStack(new BlockItem("cake", Blocks.CAKE))));
        assertNull(warning(armor("diamond_helmet", DIAMOND, HELMET)));
        assertEquals("armor", warning(armor("iron_helmet", IRON, HELMET)));
        assertEquals("evolution", warning(netherite));
        Evolution.clientSync(id, true, false);
        assertEquals("evolution_dragon", warning(netherite));
        Evolution.clientSync(id, false, true);
        assertEquals("evolution_wither", warning(netherite));
        Evolution.clientSync(id, true, true);
        assertNull(warning(netherite));
    }

    /**
     * Holds the last render type the renderer asked the buffer source for; the lambda in render
     * sets it.
     */
    RenderType drawnWith;

    @SuppressWarnings("unchecked")
    <T extends Entity> List<BufferBuilder.Vertex> render(EntityType<T> type, T entity, float partial) {
        var renderer = (EntityRenderer<T>) host.client.renderers.get(type).create(new EntityRendererProvider.Context());
        BufferBuilder buffer = new BufferBuilder();
        renderer.m_7392_(entity, 0, partial, new PoseStack(), renderType -> { drawnWith = renderType; return buffer; }, 0);
        return buffer.vertices;
    }

    @Test
    void renderersDrawCrossedQuadsAndPillarsGrowAfterTheirDelay() {
        CrystalPillar pillar = new CrystalPillar(host.level, player, UUID.randomUUID(), 8, 4, 2);
        host.level.m_7967_(pillar);
        // Nothing is drawn before the pillar's delay has passed.
        assertEquals(List.of(), render(CrystalPillar.TYPE.get(), pillar, 0));
        ticks(6);
        pillar.m_146922_(90);
        var vertices = render(CrystalPillar.TYPE.get(), pillar, 0.5F);
        // Eight vertices make the two crossed quads of four vertices each.
        assertEquals(8, vertices.size());
        assertEquals(0.75F, vertices.get(1).z(), 1e-5, "faces west at yaw 90");
        assertEquals(1.25F, vertices.get(2).y(), 1e-5);
        assertEquals(PillarTextures.UV[2][2], vertices.get(2).u());
        assertEquals(PillarTextures.TEXTURES[2], drawnWith.texture());
        ShardProjectile shard = new ShardProjectile(ShardProjectile.TYPE.get(), host.client.f_91073_);
        shard.setDeltaMovement(new Vec3(1, 0, 0));
        vertices = render(ShardProjectile.TYPE.get(), shard, 0);
        assertEquals(8, vertices.size());
        // With motion along +x, every vertex of the second quad sits at z 0, so that quad lies in
        // the x–y plane.
        assertTrue(vertices.subList(4, 8).stream().allMatch(vertex -> Math.abs(vertex.z()) < 1e-5), "the upright quad turned along x");
    }

    @Test
    void cooldownDisplayFillsAsTheCooldownRunsOut() {
        // The fill grows as the remaining time shrinks: (800 - 200) / 800 * 100 = 75. A remaining
        // time of zero or below fills the whole width. A remaining time beyond the total, a zero
        // total or a zero width each give 0.
        assertEquals(75, CooldownDisplay.filledPixels(200, 800, 100));
        assertEquals(71, CooldownDisplay.filledPixels(0, 300, 71));
        assertEquals(71, CooldownDisplay.filledPixels(-5, 300, 71));
        assertEquals(0, CooldownDisplay.filledPixels(900, 300, 71));
        assertEquals(0, CooldownDisplay.filledPixels(5, 0, 71));
        assertEquals(0, CooldownDisplay.filledPixels(5, 10, 0));
    }
}
