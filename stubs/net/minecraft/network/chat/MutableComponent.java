// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    public ChatFormatting style;

    MutableComponent(String text) { this.text = text; }
    /**
     * Replaces any earlier format, where Minecraft merges each format into the existing style.
     */
    public MutableComponent m_130940_(ChatFormatting format) { style = format; return this; }

    @Override public String getString() { return text; }
}
