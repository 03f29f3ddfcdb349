// Stand-in for Apoli's ApoliRegistries.
package io.github.edwinmindcraft.apoli.api.registry;

import io.github.edwinmindcraft.apoli.api.power.factory.EntityCondition;
import io.github.edwinmindcraft.apoli.api.power.factory.ItemCondition;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class ApoliRegistries {
    public static final ResourceKey<Registry<EntityCondition<?>>> ENTITY_CONDITION_KEY =
            ResourceKey.createRegistryKey(new ResourceLocation("apoli", "entity_condition"));
    public static final ResourceKey<Registry<ItemCondition<?>>> ITEM_CONDITION_KEY =
            ResourceKey.createRegistryKey(new ResourceLocation("apoli", "item_condition"));
}
