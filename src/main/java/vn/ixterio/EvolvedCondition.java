/*
 * Exposes evolution status as an Apoli entity condition named "evolved" in the amethyst namespace.
 * It is registered from the static initializer through a DeferredRegister and needs no
 * configuration.
 */
package vn.ixterio;

import io.github.edwinmindcraft.apoli.api.configuration.NoConfiguration;
import io.github.edwinmindcraft.apoli.api.power.factory.EntityCondition;
import io.github.edwinmindcraft.apoli.api.registry.ApoliRegistries;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.DeferredRegister;

public final class EvolvedCondition extends EntityCondition<NoConfiguration> {
    public static final DeferredRegister<EntityCondition<?>> CONDITIONS =
            DeferredRegister.create(ApoliRegistries.ENTITY_CONDITION_KEY.m_135782_(), "amethyst");
    static { CONDITIONS.register("evolved", EvolvedCondition::new); }

    public EvolvedCondition() { super(NoConfiguration.CODEC); }

    /**
     * Non-player entities always fail; players defer to Evolution.evolved, which picks the client
     * map or the stored state based on the level's flag.
     */
    @Override protected boolean check(NoConfiguration config, Entity entity) {
        return entity instanceof Player player && Evolution.evolved(player);
    }
}
