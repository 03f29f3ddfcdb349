// Stand-in for Apoli's ItemCondition.
package io.github.edwinmindcraft.apoli.api.power.factory;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class ItemCondition<C> {
    private final Codec<C> codec;

    protected ItemCondition(Codec<C> codec) { this.codec = codec; }

    protected abstract boolean check(C configuration, Level level, ItemStack stack);

    public boolean test(JsonElement configuration, Level level, ItemStack stack) {
        return check(codec.decode(configuration), level, stack);
    }
}
