// Stand-in for Minecraft's VoxelShape.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

public class VoxelShape {
    public static final VoxelShape EMPTY = new VoxelShape(null);
    public static final VoxelShape BLOCK = new VoxelShape(new AABB(0, 0, 0, 1, 1, 1));
    /**
     * Holds at most one box; a real VoxelShape can join many boxes.
     */
    public final AABB box;

    private VoxelShape(AABB box) { this.box = box; }
    public boolean m_83281_() { return box == null; }
    public VoxelShape move(double x, double y, double z) { return box == null ? this : new VoxelShape(box.move(x, y, z)); }

    public double m_83297_(Direction.Axis axis) {
        if (box == null) return Double.NEGATIVE_INFINITY;
        return switch (axis) { case X -> box.maxX; case Y -> box.maxY; case Z -> box.maxZ; };
    }
}
