/*
 * Keeps the latest state packet for each player on the client, hands the evolution flags on to
 * Evolution, and counts down the local player's shot cooldown between syncs. accept fills the
 * per-player map and sets the countdown. tick lowers the countdown by one per client tick and
 * every 100 level ticks drops entries for players the level can no longer find. render reads the
 * map and the countdown to draw a cooldown bar stacked above the Apoli HUD bars. tooltip adds a
 * red warning from restriction, and logout empties all of this state.
 */
package vn.ixterio;

import io.github.apace100.apoli.util.ApoliConfigs;
import io.github.apace100.apoli.util.HudRender;
import io.github.edwinmindcraft.apoli.api.component.IPowerContainer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.CakeBlock;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "amethyst", value = Dist.CLIENT)
public final class ShardClient {
    private static final ResourceLocation ORIGINS_BARS = new ResourceLocation("origins", "textures/gui/resource_bar.png");
    /**
     * Keyed by player id; holds the local player and any players whose packets arrive, and is
     * pruned in tick and cleared on logout.
     */
    private static final Map<UUID, ShardNetwork.State> STATES = new HashMap<>();
    private static final ItemStack ICON = new ItemStack(Items.f_151049_);
    /**
     * Ticks left on the local player's cooldown; a packet sets it and tick lowers it, so the bar
     * drains smoothly between packets.
     */
    private static int remaining;
    public static void accept(ShardNetwork.State state) {
        STATES.put(state.player(), state);
        Evolution.clientSync(state.player(), state.wither(), state.dragon());
        var player = Minecraft.m_91087_().f_91074_;
        // Only a packet about the local player moves the countdown; packets about other players
        // only update the map.
        if (player != null && state.player().equals(player.m_20148_())) remaining = state.remaining();
    }
    /**
     * A player with no cached packet counts as false, as does one with only one of the two flags
     * set.
     */
    public static boolean purple(UUID id) { var state = STATES.get(id); return state != null && state.origin() && state.grounded(); }
    @SubscribeEvent public static void logout(ClientPlayerNetworkEvent.LoggingOut event) {
        STATES.clear();
        Evolution.clearClient();
        remaining = 0;
    }
    @SubscribeEvent public static void tooltip(ItemTooltipEvent event) {
        var player = event.getEntity();
        if (player == null || !AmethystMod.isAmethyst(player)) return;
        var warning = restriction(player, event.getItemStack());
        if (warning != null) event.getToolTip().add(Component.m_237115_(warning).m_130940_(ChatFormatting.RED));
    }
    /**
     * Returns a translation key, or null when there is nothing to warn about. The checks run in
     * order: empty stack, shield, food, then armor. So armor that is allowed, or any item whose
     * equipment slot type isn't ARMOR, returns null before the enchantment and evolution checks.
     * For armor that isn't allowed, one with Mending gets the mending key even if the evolution
     * key would also apply.
     */
    static String restriction(Player player, ItemStack stack) {
        if (stack.m_41619_()) return null;
        if (AmethystMod.isShield(stack)) return "tooltip.amethyst.shield";
        // These three items are exempt from the food warning even if FoodRules forbids them.
        boolean softFood = stack.m_150930_(Items.f_42692_) || stack.m_150930_(Items.f_151049_) || stack.m_150930_(Items.f_150998_);
        boolean foodBlock = stack.m_41720_() instanceof BlockItem blockItem && blockItem.m_40614_() instanceof CakeBlock;
        if (!softFood && (FoodRules.forbidden(stack) || foodBlock)) return "tooltip.amethyst.food";
        if (LivingEntity.m_147233_(stack).m_20743_() != EquipmentSlot.Type.ARMOR || ArmorRules.allowed(player, stack)) return null;
        if (EnchantmentHelper.m_44843_(Enchantments.f_44962_, stack) > 0) return "tooltip.amethyst.mending";
        if (!Evolution.evolved(player) && ArmorRules.allowed(stack, true)) {
            var progress = Evolution.progress(player);
            // A true wither flag gives the dragon key; otherwise a true dragon flag gives the
            // wither key; with neither flag set, the general evolution key is used.
            return progress.wither() ? "tooltip.amethyst.evolution_dragon" : progress.dragon() ? "tooltip.amethyst.evolution_wither" : "tooltip.amethyst.evolution";
        }
        return "tooltip.amethyst.armor";
    }
    @SubscribeEvent public static void tick(TickEvent.ClientTickEvent event) {
        var game = Minecraft.m_91087_();
        // Running only in the END phase makes the countdown drop by exactly one per client tick.
        if (event.phase != TickEvent.Phase.END || game.m_91104_()) return;
        if (remaining > 0) remaining--;
        // Runs when the level's time counter is a multiple of 100, so the map stays bounded to
        // players still present.
        if (game.f_91073_ != null && game.f_91073_.m_46467_() % 100L == 0L)
            STATES.keySet().removeIf(id -> game.f_91073_.m_46003_(id) == null);
    }
    public static void render(GuiGraphics graphics, int width, int height) {
        var game = Minecraft.m_91087_(); var player = game.f_91074_;
        if (player == null || game.f_91066_.f_92062_ || player.m_5833_()) return;
        var state = STATES.get(player.m_20148_());
        // The bar is drawn only for the local player with the origin flag set, a positive
        // countdown and a positive total; a zero total would otherwise reach the fill division.
        if (state == null || !state.origin() || remaining <= 0 || state.total() <= 0) return;
        // Sits 20 pixels right of screen center, shifted by Apoli's configured HUD offsets so it
        // lines up with the Origins resource bars.
        int x = width / 2 + 20 + ApoliConfigs.CLIENT.resourcesAndCooldowns.hudOffsetX.get();
        int y = height - 47 + ApoliConfigs.CLIENT.resourcesAndCooldowns.hudOffsetY.get();
        // Each full 20 of the ridden entity's value lifts the bar 8 pixels; the int cast floors,
        // so 53 gives 2 rows, or 16 pixels.
        if (player.m_20202_() instanceof LivingEntity living) y -= 8 * (int) (living.m_21233_() / 20.0F);
        if (player.isEyeInFluidType(ForgeMod.WATER_TYPE.get()) || player.m_20146_() < player.m_6062_()) y -= 8;
        // Counts the powers Apoli would draw on the HUD with the same checks, so the bar sits one
        // 8-pixel row above the last of them.
        int visiblePowers = 0;
        var container = IPowerContainer.get(player).resolve();
        if (container.isPresent()) {
            for (var holder : container.get().getPowers()) {
                var power = holder.m_203334_();
                if (power.asHudRendered().isEmpty()) continue;
                var settings = power.getRenderSettings(player).orElse(HudRender.DONT_RENDER);
                if (settings.shouldRender(player) && power.shouldRender(player).orElse(false)) visiblePowers++;
            }
        }
        y -= 8 * visiblePowers;
        // The fill width out of the 71-pixel bar, from the countdown and the total.
        int filled = CooldownDisplay.filledPixels(remaining, state.total(), 71);
        // Draws the background strip from texture row 0, then the tinted fill from row 58, two
        // pixels higher and 8 tall.
        graphics.m_280218_(ORIGINS_BARS, x, y, 0, 0, 71, 5);
        graphics.m_280246_(0.72F, 0.40F, 1.0F, 1.0F);
        graphics.m_280218_(ORIGINS_BARS, x, y - 2, 0, 58, filled, 8);
        // Sets the color back to white so later GUI drawing isn't tinted.
        graphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
        // Pushes the pose, moves to 10 pixels left of the bar and halves the scale so the item
        // icon draws at half size; the pop after it restores the pose.
        graphics.m_280168_().m_85836_(); graphics.m_280168_().m_252880_(x - 10, y - 2, 0); graphics.m_280168_().m_85841_(0.5F, 0.5F, 1.0F);
        graphics.m_280480_(ICON, 0, 0); graphics.m_280168_().m_85849_();
    }
}
