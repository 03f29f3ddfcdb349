// Stand-in for Apoli's NoConfiguration.
package io.github.edwinmindcraft.apoli.api.configuration;

import com.mojang.serialization.Codec;

public final class NoConfiguration {
    private static final NoConfiguration INSTANCE = new NoConfiguration();
    public static final Codec<NoConfiguration> CODEC = json -> INSTANCE;
}
