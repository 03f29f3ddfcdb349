// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.network.NetworkHooks;

public class Entity {
    protected final RandomSource f_19796_ = new RandomSource();
    public int f_19797_;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    private final EntityType<?> type;
    private final Level level;
    private final CompoundTag persistentData = new CompoundTag();
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float xRot, yRot;
    private Vec3 motion = new Vec3(0, 0, 0);
    private boolean removed, noGravity, shiftKeyDown;
    private int air = 300;
    public boolean invisible;
    public String team;
    public Entity vehicle;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
    }

    protected void m_8097_() {}
    public void m_8119_() { f_19797_++; }
    protected void m_7380_(CompoundTag tag) {}
    protected void m_7378_(CompoundTag tag) {}
    public Packet<ClientGamePacketListener> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public EntityType<?> getType() { return type; }
    public Level m_9236_() { return level; }
    public CompoundTag getPersistentData() { return persistentData; }
    public RandomSource m_217043_() { return f_19796_; }
    public DamageSources m_269291_() { return new DamageSources(); }
    public UUID m_20148_() { return uuid; }
    public void setUUID(UUID id) { uuid = id; }
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }
    public BlockPos m_20097_() { return BlockPos.m_274561_(x, y - 0.2, z); }
    public double eyeY() { return y + type.height * 0.85; }
    public AABB m_20191_() { return new AABB(x - type.width / 2, y, z - type.width / 2, x + type.width / 2, y + type.height, z + type.width / 2); }

    /**
     * Tests the block just below on each call, where Minecraft reads a flag set during movement.
     */
    public boolean m_20096_() {
        BlockPos below = BlockPos.m_274561_(x, y - 0.001, z);
        return !level.m_8055_(below).m_60812_(level, below).m_83281_();
    }

    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float degrees) { yRot = degrees; }
    public void setXRot(float degrees) { xRot = degrees; }

    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 m_20184_() { return motion; }
    public void setDeltaMovement(Vec3 motion) { this.motion = motion; }
    public void m_20242_(boolean value) { noGravity = value; }
    public boolean isNoGravity() { return noGravity; }
    public void m_146870_() { removed = true; }
    public boolean m_213877_() { return removed; }
    public boolean m_6084_() { return !removed; }
    public boolean m_5833_() { return false; }
    public boolean m_20145_() { return invisible; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean value) { shiftKeyDown = value; }
    public boolean m_7307_(Entity other) { return team != null && team.equals(other.team); }
    public Entity m_20202_() { return vehicle; }
    public int m_6062_() { return 300; }
    public int m_20146_() { return air; }
    public void setAirSupply(int ticks) { air = ticks; }

    /**
     * Tests only for a water block at eye height; Minecraft checks the fluid at the eye, so
     * waterlogged blocks count too.
     */
    public boolean isEyeInFluidType(FluidType fluid) {
        return fluid == ForgeMod.WATER_TYPE.get() && level.m_8055_(BlockPos.m_274561_(x, eyeY(), z)).m_60734_() == Blocks.WATER;
    }
}
