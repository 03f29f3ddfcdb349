/*
 * Wires the Shard Kin rules into the game: the constructor registers entity types, Apoli
 * conditions and the network channel, then subscribes this instance to the Forge event bus. Every
 * rule first checks isAmethyst, a test for the mineral_body power, and keeps its per-player data
 * in one nested tag returned by state, which clonePlayer carries over to the new body. The
 * server-side player tick counts down the shot and food cooldowns, refreshes block armor, strips
 * disallowed armor and syncs to clients. Commands and right-click handlers read those same keys,
 * so a cooldown set by shoot or consume only runs out through tick.
 */
package vn.ixterio;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import io.github.edwinmindcraft.apoli.api.ApoliAPI;
import io.github.edwinmindcraft.apoli.api.component.IPowerContainer;

import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CakeBlock;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingBreatheEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("amethyst")
public final class AmethystMod {
    /**
     * Fixed id of the +4 armor modifier, so updateBlockArmor can test for it, add it once and
     * remove it by id.
     */
    private static final UUID BLOCK_ARMOR = UUID.fromString("e35bde26-8221-4a16-90b0-df359c1cfc67");

    /**
     * Each DeferredRegister is bound to the mod event bus during construction, before registration
     * happens; the gameplay handlers below go on the Forge bus instead.
     */
    public AmethystMod() {
        ShardProjectile.TYPES.register(FMLJavaModLoadingContext.get().getModEventBus());
        CrystalPillar.TYPES.register(FMLJavaModLoadingContext.get().getModEventBus());
        ArmorCondition.CONDITIONS.register(FMLJavaModLoadingContext.get().getModEventBus());
        EvolvedCondition.CONDITIONS.register(FMLJavaModLoadingContext.get().getModEventBus());
        ShardNetwork.register();
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Id of the Apoli power that marks a player as Shard Kin.
     */
    private static final ResourceLocation MARKER = new ResourceLocation("amethyst", "mineral_body");

    /**
     * A player with no power container is treated as not Shard Kin.
     */
    public static boolean isAmethyst(Player player) {
        IPowerContainer container = ApoliAPI.getPowerContainer(player);
        return container != null && container.hasPower(MARKER);
    }

    /**
     * Creates the persisted tag and its amethyst child on first access, so callers always get a
     * writable tag and read absent keys as false or 0. Keeping it under the persisted tag is what
     * lets clonePlayer move it across death.
     */
    static CompoundTag state(Player player) {
        CompoundTag root = player.getPersistentData();
        if (!root.m_128441_(Player.PERSISTED_NBT_TAG)) root.m_128365_(Player.PERSISTED_NBT_TAG, new CompoundTag());
        CompoundTag persisted = root.m_128469_(Player.PERSISTED_NBT_TAG);
        if (!persisted.m_128441_("amethyst")) persisted.m_128365_("amethyst", new CompoundTag());
        return persisted.m_128469_("amethyst");
    }

    @SubscribeEvent
    public void clonePlayer(PlayerEvent.Clone event) {
        // Carries the persisted tag, and the amethyst state inside it, from the old body to the
        // new one, but only when the old body has one.
        CompoundTag original = event.getOriginal().getPersistentData();
        if (original.m_128441_(Player.PERSISTED_NBT_TAG)) {
            event.getEntity().getPersistentData().m_128365_(Player.PERSISTED_NBT_TAG, original.m_128469_(Player.PERSISTED_NBT_TAG).m_6426_());
        }
        // The shell never survives a clone.
        state(event.getEntity()).m_128379_("shell", false);
    }

    @SubscribeEvent
    public void commands(RegisterCommandsEvent event) {
        // reset_evolution needs permission level 2 and targets the caller or a named player;
        // shoot, pillar_style and shell have no permission check and act on the caller as a
        // player.
        event.getDispatcher().register(Commands.m_82127_("amethyst")
                .then(Commands.m_82127_("reset_evolution")
                        .requires(s -> s.m_6761_(2))
                        .executes(c -> resetEvolution(c.getSource(), c.getSource().m_81375_()))
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .executes(c -> resetEvolution(c.getSource(), EntityArgument.m_91474_(c, "player")))))
                .then(Commands.m_82127_("shoot")
                        .executes(c -> shoot(c.getSource().m_81375_())))
                .then(Commands.m_82127_("pillar_style")
                        .then(Commands.m_82129_("style", IntegerArgumentType.integer(1, 4))
                                .executes(c -> {
                                    // Stores the choice zero-based, so styles 1..4 become 0..3;
                                    // the integer argument rejects anything outside 1..4 before
                                    // this runs.
                                    state(c.getSource().m_81375_()).m_128405_(
                                            "pillarStyleChoice",
                                            IntegerArgumentType.getInteger(c, "style") - 1);
                                    return 1;
                                })))
                .then(Commands.m_82127_("shell")
                        .executes(c -> toggleShell(c.getSource().m_81375_()))));
    }

    /** Resets the player's evolution, so both bosses must be beaten again. */
    private static int resetEvolution(CommandSourceStack source, ServerPlayer player) {
        // The command result is the count Evolution.reset returns, not a fixed 1.
        int removed = Evolution.reset(player);
        source.m_288197_(() -> Component.m_237113_(
                "Reset Shard Kin evolution for " + player.m_6302_()
                        + ". Defeat both bosses again to ascend."), false);
        return removed;
    }

    /**
     * Returns 1 only when a shard or pillar wave was actually cast, and 0 for every refusal or
     * failed spawn.
     */
    static int shoot(ServerPlayer player) {
        CompoundTag state = state(player);
        if (!isAmethyst(player) || !player.m_6084_()) return 0;
        // Shell mode and a running cooldown both stop the cast.
        if (state.m_128471_("shell") || state.m_128451_("shotCooldown") > 0) {
            // A cast refused during cooldown resends the state so the client's copy of the
            // cooldown matches the server's.
            if (state.m_128451_("shotCooldown") > 0) ShardNetwork.sync(player);
            return 0;
        }
        // The modifier is refreshed first because the shot stats derive from the armor attribute,
        // so standing on resonant blocks adds its 4 armor into this shot.
        updateBlockArmor(player);
        ShotStats stats = ShotStats.fromAttributes(player.m_21133_(Attributes.f_22284_), SpellPowerCompat.bonusPoints(player));
        int cooldown = stats.cooldownTicks();
        if (Evolution.evolved(player)) {
            // Evolved players cast a pillar wave instead of a shard.
            if (PillarWave.cast(player, stats.damage()) == 0) return 0;
            cooldown = PillarWave.COOLDOWN;
        } else {
            ShardProjectile shard = new ShardProjectile(player.m_9236_(), player);
            shard.setStats(stats);
            shard.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0f, 1.6f, 0.0f);
            // If the level refuses the new shard, the cast ends here, likewise without a cooldown.
            if (!player.m_9236_().m_7967_(shard)) return 0;
        }
        // Each successful cast applies an effect lasting 300 ticks, 15 seconds at 20 ticks per
        // second.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 300, 0));
        // Total is stored beside remaining so tick can pass both to CastCooldown; they start
        // equal.
        state.m_128405_("shotCooldown", cooldown);
        state.m_128405_("shotCooldownTotal", cooldown);
        ShardNetwork.sync(player);
        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_144242_, SoundSource.PLAYERS, 1.0f, 1.0f);
        return 1;
    }

    /**
     * Curling needs the shell off and the food value above 6; uncurling has no condition. Returns
     * 1 only when the shell ends up on.
     */
    static int toggleShell(ServerPlayer player) {
        if (!isAmethyst(player) || !player.m_6084_()) return 0;
        CompoundTag state = state(player);
        boolean was = state.m_128471_("shell");
        // If the shell was on, now is false, so a second call always uncurls. Example: shell off
        // with food 6 gives now false, nothing changes and no sound plays.
        boolean now = !state.m_128471_("shell") && player.m_36324_().m_38702_() > 6;
        state.m_128379_("shell", now);
        if (was != now) shellSound(player, now);
        return now ? 1 : 0;
    }

    /**
     * Pitch 1.0 when curling, 1.2 when uncurling.
     */
    private static void shellSound(Player player, boolean curled) {
        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11668_,
                SoundSource.PLAYERS, 0.6f, curled ? 1.0f : 1.2f);
    }

    /** Armor check for the unevolved body, independent of any player. */
    static boolean allowedArmor(ItemStack stack) {
        // Always uses the unevolved rules, so evolved-only armor is rejected here even for an
        // evolved player.
        return ArmorRules.allowed(stack, false);
    }

    /**
     * For Shard Kin wearing allowed gear with the enchantment checked below, each point of
     * damage goes through with a two-in-three chance. Everyone else is untouched.
     */
    public static int durabilityCost(ItemStack stack, LivingEntity wearer, int amount) {
        // Returns amount unchanged for anyone else, for armor not allowed to this player, or when
        // the stack lacks the enchantment.
        if (amount <= 0 || !(wearer instanceof Player player) || !isAmethyst(player)
                || !ArmorRules.allowed(player, stack)
                || EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack) == 0) return amount;
        int kept = 0;
        for (int i = 0; i < amount; i++) {
            // A point is kept when the roll over 0..2 is nonzero. Example: amount 6 can return
            // anything from 0 to 6, 4 on average.
            if (player.m_217043_().m_188503_(3) != 0) kept++;
        }
        return kept;
    }

    /**
     * Scans the stacks from m_6168_ and returns true on the first with a nonzero level of the
     * checked enchantment.
     */
    static boolean hasThornsArmor(Player player) {
        for (ItemStack piece : player.m_6168_())
            if (EnchantmentHelper.m_44843_(Enchantments.f_44972_, piece) > 0) return true;
        return false;
    }

    /**
     * Block tag read by standsOnAmethyst; its contents come from data packs, not code.
     */
    private static final TagKey<Block> RESONANT_BLOCKS = TagKey.m_203882_(Registries.f_256747_,
            new ResourceLocation("amethyst", "resonant_blocks"));

    /** True when the player is on the ground on a block in the resonant_blocks tag. */
    public static boolean standsOnAmethyst(Player player) {
        return player.m_20096_() && player.m_9236_().m_8055_(player.m_20097_())
                .m_204336_(RESONANT_BLOCKS);
    }

    /** Standing on resonant blocks grants 4 extra armor. */
    static void updateBlockArmor(Player player) {
        AttributeInstance armor = player.m_21051_(Attributes.f_22284_);
        // With no armor attribute nothing is added or removed.
        if (armor == null) return;
        boolean onBlocks = player.m_6084_() && isAmethyst(player) && standsOnAmethyst(player);
        // Adding only when the id is absent keeps the bonus at a flat 4 instead of stacking every
        // tick; whenever the conditions fail, including death or losing the power, it is removed
        // by id.
        if (onBlocks && armor.m_22111_(BLOCK_ARMOR) == null) {
            armor.m_22118_(new AttributeModifier(
                    BLOCK_ARMOR, "Shard Kin amethyst ground", 4.0, AttributeModifier.Operation.ADDITION));
        } else if (!onBlocks) {
            armor.m_22120_(BLOCK_ARMOR);
        }
    }

    /** A player who starts tracking another receives their synced state right away. */
    @SubscribeEvent
    public void startTracking(PlayerEvent.StartTracking event) {
        // Only player-to-player tracking triggers a sync; other targets are ignored.
        if (event.getTarget() instanceof ServerPlayer tracked
                && event.getEntity() instanceof ServerPlayer watcher) {
            ShardNetwork.syncTo(tracked, watcher);
        }
    }

    @SubscribeEvent
    public void login(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // History is refreshed before the first sync so the packet sent at login reflects it.
            Evolution.refreshHistory(player);
            ShardNetwork.sync(player);
        }
    }

    /** The vanilla shield or any item that can shield-block. */
    static boolean isShield(ItemStack stack) {
        return stack.m_150930_(Items.f_42740_) || stack.canPerformAction(ToolActions.SHIELD_BLOCK);
    }

    /** A 10% chance to avoid damage of the tagged kind entirely. */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public void dodge(LivingAttackEvent event) {
        // Server side only, at high priority, so a cancelled attack is dropped before
        // normal-priority listeners act. Only sources in the checked damage-type tag qualify, and
        // a float roll below 0.10 is the 10% dodge.
        if (event.getEntity().m_9236_().f_46443_ || event.getAmount() <= 0) return;
        if (!(event.getEntity() instanceof Player player) || !isAmethyst(player)) return;
        if (!event.getSource().m_269533_(DamageTypeTags.f_268524_)) return;
        if (player.m_217043_().m_188501_() < 0.10f) event.setCanceled(true);
    }

    /** Hits taken while standing on resonant blocks sometimes strike back at the attacker. */
    @SubscribeEvent
    public void crystalThorns(LivingDamageEvent event) {
        if (event.getEntity().m_9236_().f_46443_ || event.getAmount() <= 0.0f) return;
        // Damage of the type that hurt treats as thorns is ignored here.
        if (event.getSource().m_276093_(DamageTypes.f_268440_)) return;
        if (!(event.getEntity() instanceof Player player) || !isAmethyst(player)) return;
        // Thorns armor takes over from the crystal thorns.
        if (hasThornsArmor(player) || !standsOnAmethyst(player)) return;
        // Only a living causing entity other than the player itself is struck back.
        if (!(event.getSource().m_7639_() instanceof LivingEntity attacker) || attacker == player) return;
        // 30% of qualifying hits strike back for 1 plus a roll of 0..3, so 1 to 4 damage.
        if (player.m_217043_().m_188501_() < 0.3f) {
            attacker.m_6469_(player.m_269291_().m_269374_(player), 1 + player.m_217043_().m_188503_(4));
        }
    }

    @SubscribeEvent
    public void tick(TickEvent.PlayerTickEvent event) {
        // Only the END phase runs, once per tick. isAmethyst is read before the client check, but
        // everything after that check is server only.
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        boolean amethyst = isAmethyst(player);
        if (player.m_9236_().f_46443_) return;
        CompoundTag state = state(player);
        // Evolution history is refreshed every 20 ticks, about once a second.
        if (amethyst && player instanceof ServerPlayer server && player.f_19797_ % 20 == 0)
            Evolution.refreshHistory(server);
        // Runs for every server player, not only Shard Kin, so a player who loses the power or
        // dies has the bonus removed.
        updateBlockArmor(player);
        // Both values are written back every tick, even when CastCooldown leaves them unchanged.
        CastCooldown shot = CastCooldown.tick(state.m_128451_("shotCooldown"),
                state.m_128451_("shotCooldownTotal"));
        state.m_128405_("shotCooldown", shot.remaining());
        state.m_128405_("shotCooldownTotal", shot.total());
        // foodCooldown drops by one per tick and stops at 0, so consume's 300 lasts 15 seconds.
        for (String key : new String[] {"foodCooldown"})
            if (state.m_128451_(key) > 0) state.m_128405_(key, state.m_128451_(key) - 1);

        // Sync on a fixed interval and whenever ground contact or origin status changes.
        boolean terrain = amethyst && player.m_6084_() && standsOnAmethyst(player);
        boolean origin = amethyst && player.m_6084_();
        // syncedGround and syncedOrigin record what was last sent; a change in either syncs at
        // once instead of waiting for the next multiple of 5. Example: stepping off resonant
        // blocks at tick 7 syncs at tick 7, not 10.
        if (player instanceof ServerPlayer server
                && (player.f_19797_ % 5 == 0 || terrain != state.m_128471_("syncedGround")
                || origin != state.m_128471_("syncedOrigin"))) {
            ShardNetwork.sync(server);
            state.m_128379_("syncedGround", terrain);
            state.m_128379_("syncedOrigin", origin);
        }
        // Dead players and players without the power lose the shell and skip every rule below.
        if (!(amethyst && player.m_6084_())) {
            state.m_128379_("shell", false);
            return;
        }
        // These 2-tick effects are renewed each tick, so they lapse within two ticks of the
        // condition failing.
        if (terrain) player.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 2, 0, false, false, true));
        // Evolved players emit one particle every 60 ticks, unless m_20145_ or m_5833_ is true.
        if (Evolution.evolved(player) && player.f_19797_ % 60 == 0 && !player.m_20145_() && !player.m_5833_()
                && player.m_9236_() instanceof ServerLevel level) {
            level.m_8767_(ParticleTypes.f_123810_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                    1, 0.3, 0.5, 0.3, 0.005);
        }

        // The flag is set before giving, so the ten items go out once per state tag; since
        // clonePlayer carries the tag over, dying does not grant them again.
        if (!state.m_128471_("starterGranted")) {
            state.m_128379_("starterGranted", true);
            // The same item consume treats as shard food; if the inventory cannot take it, it is
            // dropped at the player.
            ItemStack starter = new ItemStack(Items.f_151049_, 10);
            if (!player.m_150109_().m_36054_(starter)) player.m_36176_(starter, false);
        }

        // Armor that isn't allowed goes back into the inventory, or drops if there is no room.
        for (EquipmentSlot slot : new EquipmentSlot[] {
                EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            ItemStack armor = player.m_6844_(slot);
            if (!ArmorRules.allowed(player, armor)) {
                // The slot is emptied before the stack goes to the inventory or the ground, so
                // only one copy of the item remains.
                player.m_8061_(slot, ItemStack.f_41583_);
                if (!player.m_150109_().m_36054_(armor)) player.m_36176_(armor, false);
            }
        }
        // A food value of 6 or less forces the shell open with the uncurl sound, the same
        // threshold toggleShell uses for curling.
        if (player.m_36324_().m_38702_() <= 6 && state.m_128471_("shell")) {
            state.m_128379_("shell", false);
            shellSound(player, false);
        }
        if (state.m_128471_("shell")) {
            // While curled, two effects at amplifiers 1 and 3 are renewed every tick.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 2, 1, false, false, true));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 2, 3, false, false, true));
        }
        // Bare-headed under open sky by day, out of the rain.
        if (player.m_6844_(EquipmentSlot.HEAD).m_41619_()
                && player.m_9236_().m_6042_().f_223549_()
                && player.m_9236_().m_46461_() && player.m_9236_().m_45527_(player.m_20183_())
                && !player.m_9236_().m_46758_(player.m_20183_())) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 2, 0, false, false, true));
        }
    }

    @SubscribeEvent
    public void breathe(LivingBreatheEvent event) {
        // Shard Kin never lose air: consumption is 0, and refill is set to the value m_6062_
        // returns on every breathe event.
        if (!(event.getEntity() instanceof Player player) || !isAmethyst(player)) return;
        event.setCanBreathe(true);
        event.setCanRefillAir(true);
        event.setConsumeAirAmount(0);
        event.setRefillAirAmount(player.m_6062_());
    }

    /**
     * Lets Shard Kin eat their mineral foods. Returns true whenever the click was such an
     * attempt, even if nothing was eaten because of the cooldown.
     */
    private boolean consume(PlayerInteractEvent event) {
        Player player = event.getEntity();
        if (!isAmethyst(player)) return false;
        ItemStack stack = player.m_21120_(event.getHand());
        boolean rich = stack.m_150930_(Items.f_150998_);
        boolean shard = stack.m_150930_(Items.f_151049_);
        boolean bland = stack.m_150930_(Items.f_42692_);
        if (!shard && !rich && !bland) return false;
        // The rich item only counts while m_6144_ is true; otherwise the click goes on to normal
        // handling.
        if (rich && !player.m_6144_()) return false;
        // The client reports the attempt without changing anything, so both sides cancel the click
        // but only the server feeds the player.
        if (player.m_9236_().f_46443_) return true;
        if (state(player).m_128451_("foodCooldown") != 0 || !player.m_6084_()) return true;
        // Rich food gives 8 nutrition and the others 4; the saturation argument is 1.25 except for
        // the bland item, which gets 0. Example: a shard adds 4 with 1.25.
        int nutrition = rich ? 8 : 4;
        float saturation = bland ? 0 : 1.25f;
        player.m_36324_().m_38707_(nutrition, saturation);
        if (rich) player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 400, 0));
        // One item is used up unless the abilities flag f_35937_ is set.
        if (!player.m_150110_().f_35937_) stack.m_41774_(1);
        // Rich food locks eating for 300 ticks, the others for 100; tick counts this down.
        state(player).m_128405_("foodCooldown", rich ? 300 : 100);
        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_144242_, SoundSource.PLAYERS, 0.8f, 1.2f);
        return true;
    }

    /** Shields and forbidden foods are blocked outright; mineral foods are eaten. */
    private void intercept(PlayerInteractEvent event) {
        ItemStack stack = event.getEntity().m_21120_(event.getHand());
        // consume always runs, even when blocked is already true, and any attempt it reports also
        // cancels the click.
        boolean blocked = isAmethyst(event.getEntity()) && (isShield(stack) || FoodRules.forbidden(stack));
        if (consume(event) || blocked) {
            // Cancelled with a SUCCESS result so the hand still swings.
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
        }
    }

    @SubscribeEvent
    public void rightClickItem(PlayerInteractEvent.RightClickItem event) { intercept(event); }

    @SubscribeEvent
    public void rightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        intercept(event);
        // Cakes are refused with FAIL only when intercept has not already cancelled the click, so
        // mineral food held over a cake is still eaten.
        if (!event.isCanceled() && isAmethyst(event.getEntity()) && event.getLevel().m_8055_(event.getPos()).m_60734_() instanceof CakeBlock) {
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.FAIL);
        }
    }

    @SubscribeEvent
    public void rightClickEntity(PlayerInteractEvent.EntityInteract event) { intercept(event); }

    @SubscribeEvent
    public void rightClickEntitySpecific(PlayerInteractEvent.EntityInteractSpecific event) { intercept(event); }

    @SubscribeEvent
    public void startUse(LivingEntityUseItemEvent.Start event) {
        // Shields and forbidden foods are also cancelled when item use starts.
        if (event.getEntity() instanceof Player player && isAmethyst(player)
                && (isShield(event.getItem()) || FoodRules.forbidden(event.getItem()))) {
            event.setCanceled(true);
        }
    }

    /**
     * Thorns from Shard Kin in thorns armor hit harder, and Shard Kin take extra melee damage
     * from pickaxes and tagged tools.
     */
    @SubscribeEvent
    public void hurt(LivingHurtEvent event) {
        // Thorns-type damage caused by a Shard Kin player in thorns armor is raised by half,
        // whoever the victim is.
        if (event.getSource().m_276093_(DamageTypes.f_268440_)
                && event.getSource().m_7639_() instanceof Player player
                && isAmethyst(player) && hasThornsArmor(player)) {
            event.setAmount(event.getAmount() * 1.5f);
        }
        if (!(event.getEntity() instanceof Player player) || !isAmethyst(player)) return;
        DamageSource source = event.getSource();
        // Only direct hits count: the direct entity must be living and the same as the causing
        // entity, which excludes projectiles.
        if (!(source.m_7640_() instanceof LivingEntity melee)
                || source.m_7639_() != melee) return;
        // Only these three damage types qualify.
        if (!(source.m_276093_(DamageTypes.f_268464_) || source.m_276093_(DamageTypes.f_268566_)
                || source.m_276093_(DamageTypes.f_268511_))) return;
        ItemStack weapon = melee.m_21205_();
        // A main-hand item in either tag, or any PickaxeItem, raises the damage by half; for
        // example 6 becomes 9.
        if (weapon.m_204117_(ItemTags.f_271360_) || weapon.m_204117_(TagKey.m_203882_(Registries.f_256913_,
                new ResourceLocation("forge", "tools/pickaxes")))
                || weapon.m_41720_() instanceof PickaxeItem)
            event.setAmount(event.getAmount() * 1.5f);
    }
}
