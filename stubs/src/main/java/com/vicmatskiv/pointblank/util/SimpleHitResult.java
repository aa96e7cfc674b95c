// Stand-in for the gun mod's SimpleHitResult: a hit reduced to what a client needs, readable from and writable to a buffer.
package com.vicmatskiv.pointblank.util;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class SimpleHitResult extends HitResult {
    private final Type type;
    private final int entityId;

    public SimpleHitResult(Type type, Vec3 location, int entityId) {
        super(location);
        this.type = type;
        this.entityId = entityId;
    }

    @Override
    public Type m_6662_() { return type; }

    public int getEntityId() { return entityId; }

    /** Null for no hit or a miss. */
    public static SimpleHitResult fromHitResult(HitResult hit) {
        if (hit == null || hit.m_6662_() == Type.MISS) return null;
        Entity entity = hit instanceof EntityHitResult e ? e.m_82443_() : null;
        return new SimpleHitResult(hit.m_6662_(), hit.m_82450_(), entity == null ? -1 : entity.m_19879_());
    }

    public static FriendlyByteBuf.Reader<SimpleHitResult> reader() {
        return buf -> new SimpleHitResult(buf.m_130066_(Type.class), new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble()), buf.readInt());
    }

    public static FriendlyByteBuf.Writer<SimpleHitResult> writer() {
        return (buf, hit) -> {
            buf.m_130068_(hit.type);
            buf.writeDouble(hit.f_82445_.f_82479_);
            buf.writeDouble(hit.f_82445_.f_82480_);
            buf.writeDouble(hit.f_82445_.f_82481_);
            buf.writeInt(hit.entityId);
        };
    }
}
