// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent f_11668_ = new SoundEvent();
    public static final SoundEvent f_144242_ = new SoundEvent();
}
