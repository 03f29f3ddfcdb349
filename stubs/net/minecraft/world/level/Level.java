// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Level {
    private static final int TOP = 320;
    public final boolean f_46443_;
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<ParticleOptions> particles = new ArrayList<>();
    private final DimensionType dimension = new DimensionType(true);
    public int radius = 16;
    public long time;
    public boolean day = true, raining;

    protected Level(boolean clientSide) { f_46443_ = clientSide; }

    public void tick() {
        time++;
        for (Entity entity : List.copyOf(entities)) {
            if (entity.m_213877_()) continue;
            if (entity instanceof Player player) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            entity.m_8119_();
            if (entity instanceof Player player) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        entities.removeIf(Entity::m_213877_);
    }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }

    /**
     * Loaded means within radius blocks of the origin on x and z, not a loaded chunk as in
     * Minecraft.
     */
    public boolean m_46805_(BlockPos pos) { return Math.abs(pos.x()) <= radius && Math.abs(pos.z()) <= radius; }

    public Iterable<VoxelShape> m_186434_(Entity entity, AABB box) {
        List<VoxelShape> shapes = new ArrayList<>();
        for (int x = (int) Math.floor(box.minX); x <= Math.floor(box.maxX); x++)
            for (int y = (int) Math.floor(box.minY); y <= Math.floor(box.maxY); y++)
                for (int z = (int) Math.floor(box.minZ); z <= Math.floor(box.maxZ); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    VoxelShape shape = m_8055_(pos).m_60812_(this, pos).move(x, y, z);
                    if (!shape.m_83281_() && shape.box.intersects(box)) shapes.add(shape);
                }
        return shapes;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities)
            if (type.isInstance(entity) && !entity.m_213877_() && entity.m_20191_().intersects(box) && filter.test(type.cast(entity)))
                found.add(type.cast(entity));
        return found;
    }

    public boolean m_7967_(Entity entity) { return entities.add(entity); }

    public Player m_46003_(UUID id) {
        for (Entity entity : entities) if (entity instanceof Player player && player.m_20148_().equals(id)) return player;
        return null;
    }

    /**
     * Only the sound is recorded; position, volume and pitch are dropped and nothing is played.
     */
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { particles.add(particle); }
    public DimensionType m_6042_() { return dimension; }
    public long m_46467_() { return time; }
    public boolean m_46461_() { return day; }

    public boolean m_45527_(BlockPos pos) {
        // Any non-air block above, even glass or water, hides the sky here, while Minecraft goes
        // by sky light.
        for (int y = pos.y() + 1; y < TOP; y++) if (m_8055_(new BlockPos(pos.x(), y, pos.z())).m_60734_() != Blocks.AIR) return false;
        return true;
    }

    /**
     * Biome precipitation is not checked, unlike Minecraft.
     */
    public boolean m_46758_(BlockPos pos) { return raining && m_45527_(pos); }
}
