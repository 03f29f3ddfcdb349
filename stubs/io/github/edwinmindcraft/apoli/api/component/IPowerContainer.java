// Stand-in for Apoli's IPowerContainer.
package io.github.edwinmindcraft.apoli.api.component;

import io.github.edwinmindcraft.apoli.api.ApoliAPI;
import io.github.edwinmindcraft.apoli.api.power.configuration.ConfiguredPower;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.util.LazyOptional;

public interface IPowerContainer {
    List<Holder<ConfiguredPower>> getPowers();

    default boolean hasPower(ResourceLocation id) {
        return getPowers().stream().anyMatch(power -> power.m_203334_().id.equals(id));
    }

    static LazyOptional<IPowerContainer> get(Entity entity) { return new LazyOptional<>(ApoliAPI.getPowerContainer(entity)); }
}
