// Stand-in for the gun mod's SlowProjectile: a projectile fired by an item that hurts.
package com.vicmatskiv.pointblank.entity;

import com.vicmatskiv.pointblank.item.HurtingItem;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class SlowProjectile extends AbstractHurtingProjectile implements ProjectileLike {
    public static final EntityType<SlowProjectile> TYPE = new EntityType<>("slow_projectile", 0.25F, 0.25F);

    public HurtingItem hurtingItem;
    private Vec3 motion = Vec3.f_82478_;

    public SlowProjectile(Level level, HurtingItem hurtingItem) {
        super(TYPE, level);
        this.hurtingItem = hurtingItem;
    }

    @Override
    public void launchAtTargetEntity(LivingEntity shooter, HitResult hit, Entity target) {
        motion = target.m_146892_().m_82546_(m_20182_()).m_82541_();
    }

    @Override
    public void launchAtLookTarget(LivingEntity shooter, double inaccuracy, long seed) { motion = shooter.m_20252_(1.0F); }

    @Override
    protected void m_8060_(BlockHitResult hit) { super.m_8060_(hit); }
}
