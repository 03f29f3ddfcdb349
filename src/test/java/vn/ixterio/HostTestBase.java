package vn.ixterio;

import host.AmethystHost;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.block.Block;
import org.junit.jupiter.api.BeforeEach;

/** Boots the example host with a Shard Kin operator, the client's player, standing at (0.5, 64, 0.5). */
abstract class HostTestBase {
    static final EntityType<LivingEntity> MOB = EntityType.Builder.<LivingEntity>m_20704_(LivingEntity::new, MobCategory.MISC)
            .m_20699_(.6F, 1.95F).m_20712_("test:mob");
    AmethystHost host;
    ServerPlayer player;

    @BeforeEach
    void boot() throws Exception {
        host = new AmethystHost();
        player = host.join("Steve", AmethystHost.SHARD_KIN, 4);
    }

    LivingEntity mob(double x, double y, double z) {
        LivingEntity mob = MOB.create(host.level);
        mob.m_6034_(x, y, z);
        host.level.m_7967_(mob);
        return mob;
    }

    void place(Block block, int x, int y, int z) { host.level.blocks.put(new BlockPos(x, y, z), block.m_49966_()); }

    void ticks(int count) { for (int i = 0; i < count; i++) host.tick(); }
}
