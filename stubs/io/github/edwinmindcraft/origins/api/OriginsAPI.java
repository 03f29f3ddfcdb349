// Stand-in for the Origins mod's origin choice.
package io.github.edwinmindcraft.origins.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import io.github.apace100.apoli.util.HudRender;
import io.github.edwinmindcraft.apoli.api.ApoliAPI;
import io.github.edwinmindcraft.apoli.api.power.configuration.ConfiguredPower;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;

public final class OriginsAPI {
    public static void setOrigin(Entity entity, ResourceLocation origin) {
        // A null origin removes the entity's whole power container.
        if (origin == null) { ApoliAPI.CONTAINERS.remove(entity.m_20148_()); return; }
        List<Holder<ConfiguredPower>> powers = new ArrayList<>();
        for (JsonElement id : ResourceManager.read(origin.file("origins")).getAsJsonArray("powers")) {
            ResourceLocation power = new ResourceLocation(id.getAsString());
            JsonObject data = ResourceManager.read(power.file("powers"));
            // Only the should_render flag of hud_render is read, and a power without hud_render
            // gets null settings.
            HudRender hud = data.has("hud_render")
                    ? new HudRender(data.getAsJsonObject("hud_render").get("should_render").getAsBoolean()) : null;
            ConfiguredPower configured = new ConfiguredPower(power, hud);
            powers.add(() -> configured);
        }
        ApoliAPI.CONTAINERS.put(entity.m_20148_(), () -> powers);
    }
}
