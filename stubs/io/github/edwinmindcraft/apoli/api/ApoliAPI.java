// Stand-in for Apoli's ApoliAPI.
package io.github.edwinmindcraft.apoli.api;

import io.github.edwinmindcraft.apoli.api.component.IPowerContainer;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.world.entity.Entity;

public final class ApoliAPI {
    public static final Map<UUID, IPowerContainer> CONTAINERS = new HashMap<>();

    /**
     * A UUID with no entry in the static map gives null.
     */
    public static IPowerContainer getPowerContainer(Entity entity) { return CONTAINERS.get(entity.m_20148_()); }
}
