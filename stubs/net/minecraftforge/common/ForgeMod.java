// Stand-in for Forge's ForgeMod.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.RegistryObject;

public final class ForgeMod {
    public static final RegistryObject<FluidType> WATER_TYPE = new RegistryObject<>(new ResourceLocation("water"), new FluidType());
}
