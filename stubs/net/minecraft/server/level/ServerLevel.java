// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.Collections;
import java.util.UUID;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public final MinecraftServer server;

    public ServerLevel(MinecraftServer server) { super(false); this.server = server; }

    /**
     * Returns count, where Minecraft returns how many players the particles were sent to.
     */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                    double dx, double dy, double dz, double speed) {
        particles.addAll(Collections.nCopies(count, particle));
        return count;
    }

    public Entity m_8791_(UUID id) {
        for (Entity entity : entities) if (!entity.m_213877_() && entity.m_20148_().equals(id)) return entity;
        return null;
    }
}
