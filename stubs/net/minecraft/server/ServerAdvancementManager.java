// Stand-in for Minecraft's ServerAdvancementManager.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Optional<Advancement>> loaded = new HashMap<>();

    /**
     * Reads each advancement lazily on first request and caches misses too, where Minecraft loads
     * them all on reload.
     */
    public Advancement m_136041_(ResourceLocation id) {
        return loaded.computeIfAbsent(id, key -> ResourceManager.exists(key.file("advancements"))
                ? Optional.of(new Advancement(key, ResourceManager.read(key.file("advancements")).getAsJsonObject("criteria").keySet()))
                : Optional.empty()).orElse(null);
    }
}
