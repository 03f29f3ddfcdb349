// Stand-in for Apoli's EntityCondition.
package io.github.edwinmindcraft.apoli.api.power.factory;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import net.minecraft.world.entity.Entity;

public abstract class EntityCondition<C> {
    private final Codec<C> codec;

    protected EntityCondition(Codec<C> codec) { this.codec = codec; }

    protected abstract boolean check(C configuration, Entity entity);

    public boolean test(JsonElement configuration, Entity entity) { return check(codec.decode(configuration), entity); }
}
