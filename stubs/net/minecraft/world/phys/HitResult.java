// Stand-in for Minecraft's HitResult; a plain one is a block hit.
package net.minecraft.world.phys;

public class HitResult {}
