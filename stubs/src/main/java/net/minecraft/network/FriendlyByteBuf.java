// Stand-in for Minecraft's FriendlyByteBuf: delegates to a Netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public int readInt() { return source.readInt(); }

    public FriendlyByteBuf writeInt(int v) { source.writeInt(v); return this; }

    public double readDouble() { return source.readDouble(); }

    public FriendlyByteBuf writeDouble(double v) { source.writeDouble(v); return this; }

    public short readUnsignedByte() { return source.readUnsignedByte(); }

    public FriendlyByteBuf writeByte(int v) { source.writeByte(v); return this; }

    public boolean readBoolean() { return source.readBoolean(); }

    public FriendlyByteBuf writeBoolean(boolean v) { source.writeBoolean(v); return this; }

    public int readableBytes() { return source.readableBytes(); }

    /** Writes an int in 7-bit groups, low first. */
    public FriendlyByteBuf m_130130_(int v) {
        while ((v & -128) != 0) {
            source.writeByte(v & 127 | 128);
            v >>>= 7;
        }
        source.writeByte(v);
        return this;
    }

    public int m_130242_() {
        int v = 0;
        int shift = 0;
        byte b;
        // Minecraft throws once a VarInt runs past five bytes; this loop has no such bound.
        do {
            b = source.readByte();
            v |= (b & 127) << shift;
            shift += 7;
        } while ((b & 128) != 0);
        return v;
    }

    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[m_130242_()]; }

    public FriendlyByteBuf m_130068_(Enum<?> v) { return m_130130_(v.ordinal()); }

    public <T> Optional<T> m_236860_(Reader<T> reader) {
        return readBoolean() ? Optional.of(reader.apply(this)) : Optional.empty();
    }

    public <T> void m_236835_(Optional<T> value, Writer<T> writer) {
        writeBoolean(value.isPresent());
        value.ifPresent(v -> writer.accept(this, v));
    }

    @FunctionalInterface
    public interface Reader<T> extends Function<FriendlyByteBuf, T> {
    }

    @FunctionalInterface
    public interface Writer<T> extends BiConsumer<FriendlyByteBuf, T> {
    }
}
