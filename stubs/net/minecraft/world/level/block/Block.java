// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public final ResourceLocation id;
    public final boolean solid;
    private final BlockState state = new BlockState(this);

    public Block(String id, boolean solid) { this.id = new ResourceLocation(id); this.solid = solid; }
    public BlockState m_49966_() { return state; }
}
