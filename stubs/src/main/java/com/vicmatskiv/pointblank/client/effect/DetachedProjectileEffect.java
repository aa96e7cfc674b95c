// Stand-in for the gun mod's DetachedProjectileEffect: a tracer flying from a start point to a hit; launching records it on the level.
package com.vicmatskiv.pointblank.client.effect;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class DetachedProjectileEffect extends Effect {
    private final Vec3 start;
    private final HitResult hit;

    private DetachedProjectileEffect(String name, Vec3 start, HitResult hit) {
        super(name);
        this.start = start;
        this.hit = hit;
    }

    public HitResult getHitResult() { return hit; }

    public void launch(Entity shooter) {
        shooter.m_9236_().recorded.add(new Level.Recorded("effect", this, shooter, start));
    }

    public static class Builder extends EffectBuilder<Builder, DetachedProjectileEffect> {
        public Builder withName(String name) { this.name = name; return this; }

        @Override
        public DetachedProjectileEffect build(Context context) {
            return new DetachedProjectileEffect(name, context.getStartPosition(), context.getHitResult());
        }
    }
}
