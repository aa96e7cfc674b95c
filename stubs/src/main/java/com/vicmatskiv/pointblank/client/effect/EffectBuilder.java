// Stand-in for the gun mod's EffectBuilder: builds effects from code or a JSON description ("type", "name").
package com.vicmatskiv.pointblank.client.effect;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.io.Reader;
import java.util.function.Function;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class EffectBuilder<T extends EffectBuilder<T, E>, E extends Effect> {
    protected String name;

    public String getName() { return name; }

    public abstract E build(Context context);

    public static EffectBuilder<?, ?> fromReader(Reader reader) {
        JsonObject obj = JsonParser.parseReader(reader).getAsJsonObject();
        String type = obj.get("type").getAsString();
        EffectBuilder<?, ?> builder = switch (type) {
            case "trail" -> new TrailEffect.Builder();
            case "detached_projectile" -> new DetachedProjectileEffect.Builder();
            default -> throw new IllegalArgumentException("Unknown effect type: " + type);
        };
        builder.name = obj.get("name").getAsString();
        return builder;
    }

    public static class Context {
        private HitResult hitResult;
        private Vec3 startPosition;
        private Function<VertexConsumer, VertexConsumer> vertexConsumerTransformer;

        public Context withHitResult(HitResult hitResult) { this.hitResult = hitResult; return this; }

        public Context withStartPosition(Vec3 startPosition) { this.startPosition = startPosition; return this; }

        public Context withVertexConsumerTransformer(Function<VertexConsumer, VertexConsumer> t) {
            this.vertexConsumerTransformer = t;
            return this;
        }

        public HitResult getHitResult() { return hitResult; }

        public Vec3 getStartPosition() { return startPosition; }
    }
}
