// Stand-in for Minecraft's ThrowableItemProjectile, with the members of Projectile.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableItemProjectile extends Entity {
    private Entity owner;

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) { super(type, level); }

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity shooter, Level level) {
        this(type, level);
        owner = shooter;
        m_6034_(shooter.m_20185_(), shooter.eyeY() - 0.1, shooter.m_20189_());
    }

    protected abstract Item m_7881_();

    public Entity m_19749_() { return owner; }

    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float speed, float inaccuracy) {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(yRot);
        Vec3 direction = new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch + Math.toRadians(roll)), Math.cos(yaw) * Math.cos(pitch));
        // Inaccuracy and the shooter's motion are ignored, unlike Minecraft, which adds random
        // spread and the shooter's velocity.
        setDeltaMovement(direction.m_82490_(speed / direction.length()));
    }

    @Override public void m_8119_() {
        super.m_8119_();
        Vec3 start = m_20182_(), motion = m_20184_();
        HitResult hit = trace(start, motion);
        if (hit != null) m_6532_(hit);
        if (m_213877_()) return;
        Vec3 end = start.m_82549_(motion);
        m_6034_(end.f_82479_, end.f_82480_, end.f_82481_);
        // Drag stays 0.99 even in water, where Minecraft slows projectiles more.
        setDeltaMovement(motion.m_82490_(0.99).m_82546_(new Vec3(0, isNoGravity() ? 0 : 0.03, 0)));
    }

    private HitResult trace(Vec3 start, Vec3 motion) {
        // Blocks are found by sampling points 0.1 apart, not by the exact ray clip Minecraft uses.
        int steps = Math.max(1, (int) Math.ceil(motion.length() / 0.1));
        for (int step = 1; step <= steps; step++) {
            Vec3 point = start.m_82549_(motion.m_82490_(step / (double) steps));
            AABB reach = new AABB(point.f_82479_, point.f_82480_, point.f_82481_, point.f_82479_, point.f_82480_, point.f_82481_).inflate(0.3);
            for (LivingEntity living : m_9236_().m_6443_(LivingEntity.class, reach, living -> living != owner && living.m_6084_() && !living.m_5833_()))
                return new EntityHitResult(living);
            BlockPos pos = BlockPos.m_274561_(point.f_82479_, point.f_82480_, point.f_82481_);
            if (!m_9236_().m_8055_(pos).m_60812_(m_9236_(), pos).m_83281_()) return new HitResult();
        }
        return null;
    }

    protected void m_6532_(HitResult result) { if (result instanceof EntityHitResult entityHit) m_5790_(entityHit); }
    protected void m_5790_(EntityHitResult result) {}
}
