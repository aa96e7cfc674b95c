// Stand-in for Minecraft's HitResult: a location and what was hit.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public abstract class HitResult {
    protected final Vec3 f_82445_;

    protected HitResult(Vec3 location) { this.f_82445_ = location; }

    public abstract Type m_6662_();

    public Vec3 m_82450_() { return f_82445_; }

    /** Squared distance from the entity's position to the hit location. */
    public double m_82448_(net.minecraft.world.entity.Entity entity) { return entity.m_20182_().m_82557_(f_82445_); }

    public enum Type { MISS, BLOCK, ENTITY }
}
