// Stand-in for Forge's registries.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private static final Map<ResourceLocation, ForgeRegistry<?>> BY_NAME = new HashMap<>();
    private final Map<ResourceLocation, V> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <V> ForgeRegistry<V> named(ResourceLocation name) {
        return (ForgeRegistry<V>) BY_NAME.computeIfAbsent(name, key -> new ForgeRegistry<>());
    }

    public V getValue(ResourceLocation id) { return values.get(id); }
    /**
     * Silently overwrites an existing id; Forge's registry rejects duplicate names.
     */
    public void register(ResourceLocation id, V value) { values.put(id, value); }
}
