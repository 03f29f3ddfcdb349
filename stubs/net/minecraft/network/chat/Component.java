// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

public interface Component {
    /** The text; a translation key stands for itself, as it does when no language holds it. */
    String getString();

    static MutableComponent m_237113_(String text) { return new MutableComponent(text); }
    static MutableComponent m_237115_(String key) { return new MutableComponent(key); }
}
