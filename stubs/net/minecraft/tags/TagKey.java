// Stand-in for Minecraft's TagKey.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    private static final Map<TagKey<?>, Set<ResourceLocation>> LOADED = new HashMap<>();

    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    public boolean contains(ResourceLocation id) { return LOADED.computeIfAbsent(this, TagKey::load).contains(id); }

    /**
     * Merges every copy's values and follows no # references or replace flag, unlike Minecraft's
     * tag loader.
     */
    private static Set<ResourceLocation> load(TagKey<?> tag) {
        String kind = tag.registry.m_135782_().path();
        String folder = kind.equals("item") || kind.equals("block") ? kind + "s" : kind;
        Set<ResourceLocation> members = new HashSet<>();
        for (JsonObject copy : ResourceManager.readAll(tag.location.file("tags/" + folder)))
            for (JsonElement value : copy.getAsJsonArray("values")) members.add(new ResourceLocation(value.getAsString()));
        return members;
    }
}
