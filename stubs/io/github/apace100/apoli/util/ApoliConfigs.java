// Stand-in for Apoli's ApoliConfigs.
package io.github.apace100.apoli.util;

import java.util.function.Supplier;

public final class ApoliConfigs {
    public static final Client CLIENT = new Client();

    public static final class Client {
        public final ResourcesAndCooldowns resourcesAndCooldowns = new ResourcesAndCooldowns();
    }

    public static final class ResourcesAndCooldowns {
        /**
         * Always 0 here; Apoli reads client config.
         */
        public final Supplier<Integer> hudOffsetX = () -> 0, hudOffsetY = () -> 0;
    }
}
