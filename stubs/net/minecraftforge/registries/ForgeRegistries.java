// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;

public final class ForgeRegistries {
    /**
     * Both registries start empty in this stub, unlike Forge's, which hold the vanilla entries.
     */
    public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = ForgeRegistry.named(new ResourceLocation("entity_type"));
    public static final ForgeRegistry<Attribute> ATTRIBUTES = ForgeRegistry.named(new ResourceLocation("attribute"));
}
