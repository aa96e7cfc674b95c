/*
 * Network message carrying one HitmarkerType; the sender builds it from a type and calls encode,
 * and the receiver rebuilds it from the buffer and passes the type to HitmarkerManager.show in
 * handle.
 */
package com.selnoro.vpbe.network;

import com.selnoro.vpbe.client.HitmarkerManager;
import com.selnoro.vpbe.client.HitmarkerType;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public final class HitmarkerPacket {
    private final HitmarkerType type;

    public HitmarkerPacket(HitmarkerType type) {
        this.type = type;
    }

    public HitmarkerPacket(FriendlyByteBuf buf) {
        this.type = buf.m_130066_(HitmarkerType.class);
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130068_(type);
    }

    public void handle(Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // show runs as queued main-thread work rather than on the network thread, while the packet
        // is marked handled at once.
        ctx.enqueueWork(() -> HitmarkerManager.show(type));
        ctx.setPacketHandled(true);
    }
}
