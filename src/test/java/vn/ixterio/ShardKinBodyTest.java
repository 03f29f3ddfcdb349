/*
 * Tests of the Shard Kin body rules on the server. They cover the shell and its food cost, starter
 * shards and refused armor, resonant ground and sky effects, air under water, eating minerals,
 * refused items and blocks, dodging and striking back, damage scaling, durability, state sync on
 * tracking, and the armor and food rule helpers on their own.
 */
package vn.ixterio;

import static net.minecraft.world.InteractionHand.*;
import static net.minecraft.world.InteractionResult.*;
import static net.minecraft.world.damagesource.DamageTypes.*;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static net.minecraft.world.item.ArmorItem.Type.*;
import static net.minecraft.world.item.ArmorMaterials.*;
import static org.junit.jupiter.api.Assertions.*;

import host.AmethystHost;
import java.util.Collections;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

class ShardKinBodyTest extends HostTestBase {
    @Test
    void shellNeedsFoodHardensAndEndsWithHungerDeathAndRespawn() {
        FoodData food = player.m_36324_();
        food.setFoodLevel(6);
        // The shell needs a food level above 6: at 6 it returns 0, and at 7 it returns 1.
        assertEquals("Result: 0", run("shell"));
        food.setFoodLevel(7);
        assertEquals("Result: 1", run("shell"));
        ticks(1);
        // While the shell is up, two effects hold at amplifiers 1 and 3, and both shoot and
        // another shell return 0.
        assertEquals(1, player.effects.get(MobEffects.f_19606_).amplifier);
        assertEquals(3, player.effects.get(MobEffects.f_19612_).amplifier);
        assertEquals("Result: 0", run("shoot"));
        assertEquals("Result: 0", run("shell"));
        run("shell");
        food.setFoodLevel(6);
        // Dropping the food level to 6 ends the shell on the next tick.
        ticks(1);
        assertFalse(AmethystMod.state(player).m_128471_("shell"));
        // Four of the same sound are played over the sequence so far.
        assertEquals(Collections.nCopies(4, SoundEvents.f_11668_), host.level.sounds);
        food.setFoodLevel(20);
        run("shell");
        // Respawning gives a new player object whose shell state starts off.
        ServerPlayer fresh = host.server.respawn(player);
        assertFalse(AmethystMod.state(fresh).m_128471_("shell"));
        host.run(fresh, "amethyst shell");
        fresh.m_6469_(source(f_268566_, null), 100);
        ticks(1);
        // A death from a 100-point hit also ends the shell.
        assertFalse(AmethystMod.state(fresh).m_128471_("shell"));
    }

    @Test
    void tickGivesStarterShardsOnceAndSendsRefusedArmorToTheInventoryOrTheGround() {
        player.m_8061_(CHEST, armor("iron_chestplate", IRON, CHESTPLATE));
        ticks(2);
        // Two ticks give 10 starter shards and move the refused iron chestplate out of its slot
        // into the inventory, leaving two non-empty stacks.
        assertEquals(10, player.m_150109_().countItem(Items.f_151049_));
        assertTrue(player.m_6844_(CHEST).m_41619_());
        assertEquals(2, player.m_150109_().items.stream().filter(stack -> !stack.m_41619_()).count());
        ServerPlayer fresh = host.server.respawn(player);
        fresh.m_8061_(HEAD, armor("iron_helmet", IRON, HELMET));
        Collections.fill(fresh.m_150109_().items, new ItemStack(Items.f_42692_, 64));
        ticks(1);
        // With every inventory slot full, the refused helmet is dropped. It is the only item
        // entity, so the respawned player gets no second batch of starter shards.
        assertEquals(List.of("minecraft:iron_helmet"), host.level.entities.stream().filter(ItemEntity.class::isInstance)
                .map(entity -> ((ItemEntity) entity).getItem().m_41720_().id.toString()).toList());
    }

    @Test
    void resonantGroundSkyAndEvolutionShowOnTheBody() {
        host.level.day = false;
        place(Blocks.f_152490_, 0, 63, 0);
        ticks(1);
        // At night, standing on f_152490_ sets the attribute to 4, adds the effect and marks Steve
        // purple on the client.
        assertEquals(4, player.m_21133_(Attributes.f_22284_));
        assertTrue(player.effects.containsKey(MobEffects.f_19619_));
        assertTrue(ShardClient.purple(player.m_20148_()));
        player.m_6034_(5.5, 64, 5.5);
        ticks(2);
        // Two ticks after stepping off, all three are cleared.
        assertEquals(0, player.m_21133_(Attributes.f_22284_));
        assertFalse(player.effects.containsKey(MobEffects.f_19619_));
        assertFalse(ShardClient.purple(player.m_20148_()));
        host.level.day = true;
        ticks(1);
        assertTrue(player.effects.containsKey(MobEffects.f_19619_), "bare-headed under the sun");
        Evolution.record(player, true, true);
        ticks(57);
        // Once evolved, 57 ticks produce exactly one particle of type f_123810_.
        assertEquals(1, host.level.particles.stream().filter(ParticleTypes.f_123810_::equals).count());
    }

    @Test
    void shardKinNeverUseAirUnderWater() {
        ServerPlayer other = host.join("Alex", null, 0);
        place(Blocks.WATER, 0, 65, 0);
        player.setAirSupply(100);
        ticks(3);
        // Steve's air goes from 100 back up to 300 in three ticks, while Alex, who is not Shard
        // Kin, loses one a tick from 300 to 297.
        assertEquals(300, player.m_20146_());
        assertEquals(297, other.m_20146_());
    }

    /**
     * Posts the event, checks the cancellation result it was given and returns whether it was
     * canceled; pass null to expect no result set.
     */
    static boolean click(PlayerInteractEvent event, InteractionResult result) {
        boolean canceled = post(event);
        assertEquals(result, event.getCancellationResult());
        return canceled;
    }

    @Test
    void mineralsAreEatenOnClickWithACooldown() {
        FoodData food = player.m_36324_();
        ItemStack shards = new ItemStack(Items.f_151049_, 5);
        player.m_8061_(MAINHAND, shards);
        food.setFoodLevel(10);
        assertTrue(click(new PlayerInteractEvent.RightClickItem(player, MAIN_HAND), SUCCESS));
        // One shard at food level 10 gives 14 food and 14 saturation and uses up one of the five
        // shards.
        assertEquals(14, food.m_38702_());
        assertEquals(14, food.getSaturationLevel());
        assertEquals(4, shards.count);
        assertTrue(click(new PlayerInteractEvent.EntityInteract(player, MAIN_HAND), SUCCESS));
        // A second click within the cooldown is still canceled with SUCCESS but adds no food.
        assertEquals(14, food.m_38702_());
        ticks(100);
        player.m_8061_(OFFHAND, new ItemStack(Items.f_42692_));
        click(new PlayerInteractEvent.RightClickBlock(player, OFF_HAND, new BlockPos(0, 63, 0)), SUCCESS);
        assertEquals(18, food.m_38702_());
        // After 100 ticks, Items.f_42692_ in the off hand adds 4 food through a block click and
        // leaves saturation at 14.
        assertEquals(14, food.getSaturationLevel());
        ticks(100);
        ItemStack block = new ItemStack(Items.f_150998_);
        player.m_8061_(MAINHAND, block);
        // A plain right click with Items.f_150998_ is not handled at all.
        assertFalse(click(new PlayerInteractEvent.RightClickItem(player, MAIN_HAND), null));
        player.setShiftKeyDown(true);
        player.m_150110_().f_35937_ = true;
        click(new PlayerInteractEvent.EntityInteractSpecific(player, MAIN_HAND), SUCCESS);
        assertEquals(20, food.m_38702_());
        assertEquals(400, player.effects.get(MobEffects.f_19605_).duration);
        assertEquals(1, block.count);
        // Shift with f_35937_ set lets an entity click eat it: food reaches 20, a 400-tick effect
        // is added, the stack keeps its count of 1 and the food cooldown is 300.
        assertEquals(300, AmethystMod.state(player).m_128451_("foodCooldown"));
    }

    @Test
    void shieldsForbiddenFoodAndCakeAreRefused() {
        player.m_8061_(MAINHAND, new ItemStack(Items.f_42740_));
        // Using a shield is canceled with SUCCESS.
        assertTrue(click(new PlayerInteractEvent.RightClickItem(player, MAIN_HAND), SUCCESS));
        ItemStack apple = new ItemStack(new Item("apple", true));
        assertTrue(post(new LivingEntityUseItemEvent.Start(player, apple)));
        // An apple is refused while test:crystal_candy is allowed.
        assertFalse(post(new LivingEntityUseItemEvent.Start(player, new ItemStack(new Item("test:crystal_candy", true)))));
        player.m_8061_(MAINHAND, ItemStack.f_41583_);
        place(Blocks.CAKE, 0, 64, 1);
        // Right-clicking a cake block fails.
        assertTrue(click(new PlayerInteractEvent.RightClickBlock(player, MAIN_HAND, new BlockPos(0, 64, 1)), FAIL));
        ServerPlayer other = host.join("Alex", null, 0);
        other.m_8061_(MAINHAND, apple);
        // Alex, who is not Shard Kin, gets no interference with the apple.
        assertFalse(click(new PlayerInteractEvent.RightClickItem(other, MAIN_HAND), null));
    }

    @Test
    void projectilesAreDodgedOneTimeInTenAndResonantGroundStrikesBack() {
        var attacker = mob(0.5, 64, 2);
        player.m_217043_().setSeed(4096);
        // With seed 4096 the 5-point projectile is dodged and the hit returns false. With seed 0
        // it lands, and health goes from 20 to 15.
        assertFalse(player.m_6469_(source(THROWN, attacker), 5));
        player.m_217043_().setSeed(0);
        assertTrue(player.m_6469_(source(THROWN, attacker), 5));
        assertEquals(15, player.health);
        place(Blocks.f_152490_, 0, 63, 0);
        player.m_217043_().setSeed(4096);
        player.m_6469_(source(f_268566_, attacker), 2);
        // Standing on f_152490_, a 2-point hit leaves the attacker at 16 from 20.
        assertEquals(16, attacker.health);
    }

    @Test
    void thornsOfShardKinAndPickaxesAgainstThemHitHalfAgainAsHard() {
        var target = mob(0.5, 64, 2);
        ItemStack chest = armor("diamond_chestplate", DIAMOND, CHESTPLATE);
        chest.enchant(Enchantments.f_44972_, 1);
        player.m_8061_(CHEST, chest);
        target.m_6469_(player.m_269291_().m_269374_(player), 2);
        // A 2-point player attack takes the thorns-wearing Shard Kin's target from 20 to 17.
        assertEquals(17, target.health);
        target.m_8061_(MAINHAND, new ItemStack(new PickaxeItem("test:pick")));
        player.m_6469_(source(f_268566_, target), 2);
        target.m_8061_(MAINHAND, new ItemStack(new Item("diamond_pickaxe", false)));
        player.m_6469_(source(f_268464_, target), 2);
        player.m_217043_().setSeed(0);
        player.m_6469_(new DamageSource(THROWN, null, target), 2);
        // Three 2-point hits from the pickaxe holder leave Steve at 12, 8 damage in all.
        assertEquals(12, player.health);
    }

    @Test
    void unbreakingAllowedGearOfShardKinKeepsTwoPointsInThree() {
        ItemStack chest = armor("diamond_chestplate", DIAMOND, CHESTPLATE), iron = armor("iron_chestplate", IRON, CHESTPLATE);
        // Without Unbreaking the full cost of 9 is kept.
        assertEquals(9, AmethystMod.durabilityCost(chest, player, 9));
        chest.enchant(Enchantments.f_44986_, 3);
        iron.enchant(Enchantments.f_44986_, 3);
        player.m_217043_().setSeed(11);
        // With Unbreaking III and seed 11, allowed diamond gear pays 3 of 9, keeping two points in
        // three.
        assertEquals(3, AmethystMod.durabilityCost(chest, player, 9));
        assertEquals(9, AmethystMod.durabilityCost(iron, player, 9));
        // Iron gear and a player who is not Shard Kin both pay the full 9.
        assertEquals(9, AmethystMod.durabilityCost(chest, host.join("Alex", null, 0), 9));
    }

    @Test
    void startTrackingSendsTheTrackedStateToTheWatcherAlone() {
        ServerPlayer fresh = host.server.respawn(player), other = host.join("Alex", AmethystHost.SHARD_KIN, 0);
        place(Blocks.f_152490_, 0, 63, 0);
        post(new PlayerEvent.StartTracking(other, fresh));
        // Only packets sent to Steve reach the client, so Steve's state sent to Alex leaves the
        // client unchanged.
        assertFalse(ShardClient.purple(fresh.m_20148_()));
        post(new PlayerEvent.StartTracking(fresh, other));
        // When Steve starts watching Alex, Alex's resonant state reaches the client.
        assertTrue(ShardClient.purple(other.m_20148_()));
    }

    @Test
    void armorAndFoodRules() {
        ItemStack netherite = armor("netherite_leggings", NETHERITE, LEGGINGS), mending = armor("diamond_boots", DIAMOND, BOOTS);
        mending.enchant(Enchantments.f_44962_, 1);
        ItemStack evolvedTag = new ItemStack(new Item("netherite_boots", false));
        assertTrue(ArmorRules.allowed(ItemStack.f_41583_, false));
        // Mending is refused even when evolved.
        assertFalse(ArmorRules.allowed(mending, true));
        assertFalse(ArmorRules.allowed(armor("test:cursed_chestplate", DIAMOND, CHESTPLATE), true));
        assertTrue(ArmorRules.allowed(armor("test:diamond_helmet", DIAMOND, HELMET), false));
        assertTrue(ArmorRules.allowed(new ItemStack(new Item("diamond_helmet", false)), false));
        // Netherite is allowed only with the evolved flag.
        assertFalse(ArmorRules.allowed(netherite, false));
        assertTrue(ArmorRules.allowed(netherite, true));
        assertFalse(ArmorRules.allowed(armor("iron_boots", IRON, BOOTS), true));
        // An item named netherite_boots that is no ArmorItem still needs the evolved flag.
        assertFalse(ArmorRules.allowed(evolvedTag, false));
        assertTrue(ArmorRules.allowed(evolvedTag, true));
        assertTrue(ArmorTier.atLeastDiamond(8, 2, 8, 2));
        assertFalse(ArmorTier.atLeastDiamond(8, 1.5F, 8, 2));
        // Both values must reach their thresholds: 8 and 2 pass, 1.5 toughness fails, and 7
        // defense fails even with 3 toughness.
        assertFalse(ArmorTier.atLeastDiamond(7, 3, 8, 2));
        assertFalse(ArmorTier.evolved(true, false));
        assertTrue(FoodRules.forbidden(new ItemStack(new Item("bread", true))));
        assertFalse(FoodRules.forbidden(new ItemStack(new Item("test:crystal_candy", true))));
        // Bread is forbidden, test:crystal_candy is not, and the shard item is not.
        assertFalse(FoodRules.forbidden(new ItemStack(Items.f_151049_)));
    }
}
