// Stand-in for Minecraft's BufferBuilder.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
    public record Vertex(float x, float y, float z, float u, float v) {}

    public final List<Vertex> vertices = new ArrayList<>();
    private float x, y, z, u, v;

    @Override public VertexConsumer vertex(float x, float y, float z) { this.x = x; this.y = y; this.z = z; return this; }
    /**
     * Color, overlay, light and normal are ignored here; Minecraft's builder writes them to its
     * buffer.
     */
    @Override public VertexConsumer m_6122_(int red, int green, int blue, int alpha) { return this; }
    @Override public VertexConsumer m_7421_(float u, float v) { this.u = u; this.v = v; return this; }
    @Override public VertexConsumer m_86008_(int overlay) { return this; }
    @Override public VertexConsumer m_85969_(int light) { return this; }
    @Override public VertexConsumer normal(float x, float y, float z) { return this; }
    @Override public void m_5752_() { vertices.add(new Vertex(x, y, z, u, v)); }
}
