// Stand-in for the gun mod's AmmoItem: rounds, some fired as slow projectiles.
package com.vicmatskiv.pointblank.item;

import com.google.gson.JsonObject;
import com.vicmatskiv.pointblank.entity.ProjectileLike;
import com.vicmatskiv.pointblank.entity.SlowProjectile;
import net.minecraft.world.entity.LivingEntity;

public class AmmoItem extends HurtingItem {
    private final boolean projectile;

    public AmmoItem(Properties properties, boolean projectile, float damage, ExplosionDescriptor explosion) {
        super(properties, damage, explosion);
        this.projectile = projectile;
    }

    public boolean isEnabled() { return true; }

    public boolean isProjectile() { return projectile; }

    /** A slow projectile at the given point, or null for ammo that is not fired as one. */
    public ProjectileLike createProjectile(LivingEntity shooter, double x, double y, double z) {
        if (!projectile) return null;
        SlowProjectile p = new SlowProjectile(shooter.m_9236_(), this);
        p.m_6034_(x, y, z);
        p.m_5602_(shooter);
        return p;
    }

    public static class Builder extends ItemBuilder<Builder> {
        private String name;
        private boolean projectile;
        private float damage;
        private ExplosionDescriptor explosion;

        public Builder withName(String name) { this.name = name; return this; }

        public Builder withProjectile(float damage, ExplosionDescriptor explosion) {
            this.projectile = true;
            this.damage = damage;
            this.explosion = explosion;
            return this;
        }

        @Override
        public String getName() { return name; }

        @Override
        public Builder withJsonObject(JsonObject obj) {
            name = obj.get("name").getAsString();
            if (obj.has("projectile")) projectile = obj.get("projectile").getAsBoolean();
            return this;
        }

        @Override
        public AmmoItem build() { return new AmmoItem(new Properties(), projectile, damage, explosion); }
    }
}
