// Stand-in for the gun mod's VertexConsumers: vertex transformers for effects.
package com.vicmatskiv.pointblank.client;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.function.Function;

public final class VertexConsumers {
    private VertexConsumers() {}

    public static final Function<VertexConsumer, VertexConsumer> PARTICLE = Function.identity();
}
