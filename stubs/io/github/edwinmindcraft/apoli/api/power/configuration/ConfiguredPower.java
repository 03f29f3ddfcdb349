// Stand-in for Apoli's ConfiguredPower.
package io.github.edwinmindcraft.apoli.api.power.configuration;

import io.github.apace100.apoli.util.HudRender;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public final class ConfiguredPower {
    public final ResourceLocation id;
    private final HudRender hud;

    public ConfiguredPower(ResourceLocation id, HudRender hud) { this.id = id; this.hud = hud; }
    public Optional<ConfiguredPower> asHudRendered() { return hud == null ? Optional.empty() : Optional.of(this); }
    public Optional<HudRender> getRenderSettings(Entity entity) { return Optional.ofNullable(hud); }
    /**
     * The entity is ignored here; the answer depends only on whether HUD settings were given.
     */
    public Optional<Boolean> shouldRender(Entity entity) { return Optional.of(hud != null); }
}
