/*
 * Message sending a tracer for an entity to clients: the entity id, a start position as three
 * doubles and an optional hit result. encode and the buffer constructor must keep the same field
 * order, and handle forwards the whole packet to ClientHandler.handleMobTracer, which reads it
 * through the getters.
 */
package com.selnoro.vpbe.network;

import com.selnoro.vpbe.client.ClientHandler;
import com.vicmatskiv.pointblank.util.SimpleHitResult;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public class MobTracerPacket {

    private final int entityId;
    private final Vec3 startPos;
    private final SimpleHitResult hitResult;

    public MobTracerPacket(int entityId, Vec3 startPos, SimpleHitResult hitResult) {
        this.entityId = entityId;
        this.startPos = startPos;
        this.hitResult = hitResult;
    }

    public MobTracerPacket(FriendlyByteBuf buf) {
        this.entityId = buf.readInt();
        double x = buf.readDouble();
        double y = buf.readDouble();
        double z = buf.readDouble();
        this.startPos = new Vec3(x, y, z);
        // A null hit result is written by encode as an empty Optional and read back here as null,
        // so handlers must accept a null getHitResult.
        this.hitResult = buf.m_236860_(SimpleHitResult.reader()).orElse(null);
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(entityId);
        buf.writeDouble(startPos.f_82479_);
        buf.writeDouble(startPos.f_82480_);
        buf.writeDouble(startPos.f_82481_);
        buf.m_236835_(Optional.ofNullable(this.hitResult), SimpleHitResult.writer());
    }

    public void handle(Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();

        // Packets arriving in any other direction are marked handled but dropped, so
        // handleMobTracer only runs for server-to-client delivery.
        if (ctx.getDirection() != NetworkDirection.PLAY_TO_CLIENT) {
            ctx.setPacketHandled(true);
            return;
        }

        ctx.enqueueWork(() -> {
            ClientHandler.handleMobTracer(this);
        });

        ctx.setPacketHandled(true);
    }

    public int getEntityId() { return entityId; }
    public Vec3 getStartPos() { return startPos; }
    public SimpleHitResult getHitResult() { return hitResult; }
}
