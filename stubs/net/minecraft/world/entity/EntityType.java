// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = new EntityType<>(null, .6F, 1.8F);
    public static final EntityType<ItemEntity> ITEM = new EntityType<>(null, .25F, .25F);
    public static final EntityType<WitherBoss> f_20496_ = new EntityType<>(WitherBoss::new, .9F, 3.5F);
    public static final EntityType<EnderDragon> f_20565_ = new EntityType<>(EnderDragon::new, 16F, 8F);

    private final EntityFactory<T> factory;
    public final float width, height;

    private EntityType(EntityFactory<T> factory, float width, float height) { this.factory = factory; this.width = width; this.height = height; }

    public T create(Level level) { return factory.create(this, level); }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static final class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 1, height = 1;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }
        /**
         * Ignores the category, which Minecraft stores on the built type.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
        public Builder<T> m_20699_(float width, float height) { this.width = width; this.height = height; return this; }
        /**
         * Returns the builder unchanged here and in the next method; Minecraft records tracking
         * range and update interval.
         */
        public Builder<T> m_20702_(int chunks) { return this; }
        public Builder<T> m_20717_(int ticks) { return this; }
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, width, height); }
    }
}
