/*
 * Registers two Apoli item conditions, allowed_armor and evolved_armor, in the amethyst namespace;
 * each calls ArmorRules.allowed with a fixed evolved flag and ignores the level and configuration.
 */
package vn.ixterio;

import io.github.edwinmindcraft.apoli.api.configuration.NoConfiguration;
import io.github.edwinmindcraft.apoli.api.power.factory.ItemCondition;
import io.github.edwinmindcraft.apoli.api.registry.ApoliRegistries;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.DeferredRegister;

/** Apoli item condition backed by ArmorRules. */
public final class ArmorCondition extends ItemCondition<NoConfiguration> {
    /**
     * The static entries are only created once AmethystMod's constructor binds this register to
     * the mod event bus.
     */
    public static final DeferredRegister<ItemCondition<?>> CONDITIONS = DeferredRegister.create(ApoliRegistries.ITEM_CONDITION_KEY.m_135782_(), "amethyst");
    static {
        CONDITIONS.register("allowed_armor", () -> new ArmorCondition(false));
        CONDITIONS.register("evolved_armor", () -> new ArmorCondition(true));
    }

    private final boolean evolved;
    public ArmorCondition(boolean evolved) {
        super(NoConfiguration.CODEC);
        this.evolved = evolved;
    }

    @Override
    protected boolean check(NoConfiguration configuration, Level level, ItemStack stack) {
        return ArmorRules.allowed(stack, evolved);
    }
}
