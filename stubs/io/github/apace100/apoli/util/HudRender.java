// Stand-in for Apoli's HudRender.
package io.github.apace100.apoli.util;

import net.minecraft.world.entity.Entity;

public record HudRender(boolean visible) {
    public static final HudRender DONT_RENDER = new HudRender(false);

    /**
     * Entity is ignored here.
     */
    public boolean shouldRender(Entity entity) { return visible; }
}
