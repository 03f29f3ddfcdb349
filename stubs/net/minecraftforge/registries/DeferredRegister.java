// Stand-in for Forge's DeferredRegister.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DeferredRegister<T> {
    private final ForgeRegistry<T> registry;
    private final String modId;
    private final List<Runnable> entries = new ArrayList<>();

    private DeferredRegister(ForgeRegistry<T> registry, String modId) { this.registry = registry; this.modId = modId; }
    public static <B> DeferredRegister<B> create(ForgeRegistry<B> registry, String modId) { return new DeferredRegister<>(registry, modId); }

    public static <B> DeferredRegister<B> create(ResourceLocation registryName, String modId) {
        return new DeferredRegister<>(ForgeRegistry.named(registryName), modId);
    }

    /**
     * Accepts duplicate names; Forge throws.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modId, name), null);
        entries.add(() -> {
            object.value = supplier.get();
            registry.register(new ResourceLocation(modId, name), object.value);
        });
        return object;
    }

    public void register(IEventBus modBus) { modBus.register(this); }

    /**
     * Runs all entries on any RegisterEvent; Forge runs them only for its own registry's event.
     */
    @SubscribeEvent
    public void addEntries(RegisterEvent event) { entries.forEach(Runnable::run); }
}
