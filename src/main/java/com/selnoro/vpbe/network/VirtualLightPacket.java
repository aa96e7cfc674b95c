package com.selnoro.vpbe.network;

import com.selnoro.vpbe.client.light.VirtualLightEngine;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-&gt;Client packet that spawns a temporary virtual light source on
 * the receiving client.
 *
 * <p>Wire layout (26 bytes):
 * <pre>
 *   double  x        8 bytes
 *   double  y        8 bytes
 *   double  z        8 bytes
 *   int     level    1 byte  (unsigned)
 *   int     duration 1 byte  (unsigned)
 * </pre>
 */
public final class VirtualLightPacket {

    private final double x;
    private final double y;
    private final double z;
    private final int    level;
    private final int    duration;

    public VirtualLightPacket(double x, double y, double z,
                              int lightLevel, int durationTicks) {
        this.x        = x;
        this.y        = y;
        this.z        = z;
        this.level    = lightLevel;
        this.duration = durationTicks;
    }

    public VirtualLightPacket(FriendlyByteBuf buf) {
        this.x        = buf.readDouble();
        this.y        = buf.readDouble();
        this.z        = buf.readDouble();
        // Both values arrive as 0 to 255 because only one byte each is read.
        this.level    = buf.readUnsignedByte();
        this.duration = buf.readUnsignedByte();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeDouble(x);
        buf.writeDouble(y);
        buf.writeDouble(z);
        // Only the low 8 bits are written. Out-of-range values wrap: a duration of 300 arrives as
        // 44, 256 as 0 and -1 as 255.
        buf.writeByte(level & 0xFF);
        buf.writeByte(duration & 0xFF);
    }

    public void handle(Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // VirtualLightEngine.addLight runs through enqueueWork, on the main thread rather than the
        // network thread.
        ctx.enqueueWork(() ->
                VirtualLightEngine.addLight(new Vec3(x, y, z), level, duration)
        );
        ctx.setPacketHandled(true);
    }
}
