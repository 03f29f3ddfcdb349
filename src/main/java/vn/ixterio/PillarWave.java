/*
 * Casts a line of up to RANGE CrystalPillars in the player's horizontal facing, one block apart.
 * Each step looks for ground near the previous pillar's height through surface, so the line
 * follows slopes and stops at the first step with no valid ground. All pillars share one random
 * cast id, so CrystalPillar's per-cast hit records cover the whole line. Their delays grow by 2
 * ticks per step, which makes the line emerge as a travelling wave.
 */
package vn.ixterio;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class PillarWave {
    public static final int RANGE = 14;
    /**
     * Also the upper bound that CastCooldown clamps to.
     */
    public static final int COOLDOWN = 800;
    public static final int SLOW_TICKS = 160;
    public static final int GLOW_TICKS = 240;

    public static int cast(ServerPlayer player, float damage) {
        ServerLevel level = player.m_284548_();
        Vec3 look = player.m_20154_();
        // Only x and z are normalised, so pitch does not shorten the steps; e.g. look (0.6, -0.8,
        // 0) gives x 1, z 0.
        double length = Math.sqrt(look.f_82479_ * look.f_82479_ + look.f_82481_ * look.f_82481_);
        // fall back to yaw when looking straight up or down
        double x = length < 0.0001 ? -Math.sin(Math.toRadians(player.m_146908_())) : look.f_82479_ / length;
        double z = length < 0.0001 ? Math.cos(Math.toRadians(player.m_146908_())) : look.f_82481_ / length;
        UUID id = UUID.randomUUID();
        double refY = player.m_20186_();
        int placed = 0;
        CompoundTag state = AmethystMod.state(player);
        // A stored choice is reduced to 0..3; without one, style 1 is used.
        int style = state.m_128441_("pillarStyleChoice") ? Math.floorMod(state.m_128451_("pillarStyleChoice"), 4) : 1;
        for (int step = 1; step <= RANGE; step++) {
            double px = player.m_20185_() + x * step;
            double pz = player.m_20189_() + z * step;
            Double y = surface(player, px, pz, refY);
            if (y == null) break;
            // Updating refY makes each search relative to the last top found rather than to the
            // player's feet.
            refY = y;
            // Delay is 4 at step 1 and 30 at step 14.
            CrystalPillar pillar = new CrystalPillar(level, player, id, damage, 4 + (step - 1) * 2, style);
            pillar.m_6034_(px, refY, pz);
            pillar.m_146922_(player.m_146908_());
            // Only spawns reported as successful are counted in the return value.
            if (level.m_7967_(pillar)) placed++;
        }
        return placed;
    }

    /**
     * Scans from one above to four below refY, top first. It returns the first top in that window
     * whose 0.6-wide, 2.5-high column above has no collision. It returns null if no top qualifies
     * or a position fails m_46805_.
     */
    private static Double surface(ServerPlayer player, double x, double z, double refY) {
        ServerLevel level = player.m_284548_();
        // For example, refY 64.5 scans y from 65 down to 60, and a full block at 63 gives top 64,
        // inside the accepted band of 61.5 to 65.51.
        for (int y = (int) Math.floor(refY + 1.0); y >= (int) Math.floor(refY - 4.0); y--) {
            BlockPos pos = BlockPos.m_274561_(x, y, z);
            if (!level.m_46805_(pos)) return null;
            VoxelShape shape = level.m_8055_(pos).m_60812_(level, pos);
            if (shape.m_83281_()) continue;
            double top = y + shape.m_83297_(Direction.Axis.Y);
            if (top > refY + 1.01 || top < refY - 3.0) continue;
            // The column starts 0.02 above the top, so the surface block itself does not count as
            // a collision.
            AABB column = new AABB(x - 0.3, top + 0.02, z - 0.3, x + 0.3, top + 2.5, z + 0.3);
            if (!level.m_186434_(null, column).iterator().hasNext()) return top;
        }
        return null;
    }
}
