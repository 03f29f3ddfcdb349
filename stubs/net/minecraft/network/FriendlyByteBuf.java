// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.UUID;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private ByteBuffer reading;

    private ByteBuffer in() {
        // Reading snapshots only the bytes written before the first read, so later writes are
        // never read.
        if (reading == null) reading = ByteBuffer.wrap(written.toByteArray());
        return reading;
    }

    public FriendlyByteBuf writeBoolean(boolean value) { written.write(value ? 1 : 0); return this; }
    public boolean readBoolean() { return in().get() != 0; }

    /** Seven bits a byte, low bits first; the high bit says that more follow. */
    public FriendlyByteBuf m_130130_(int value) {
        for (; (value & ~0x7F) != 0; value >>>= 7) written.write(value & 0x7F | 0x80);
        written.write(value);
        return this;
    }

    /**
     * Has no five-byte limit, unlike Minecraft, which throws when a varint runs too long.
     */
    public int m_130242_() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte next = in().get();
            value |= (next & 0x7F) << shift;
            if (next >= 0) return value;
        }
    }

    public FriendlyByteBuf m_130077_(UUID id) {
        written.writeBytes(ByteBuffer.allocate(16).putLong(id.getMostSignificantBits()).putLong(id.getLeastSignificantBits()).array());
        return this;
    }

    public UUID m_130259_() { return new UUID(in().getLong(), in().getLong()); }
}
