// Stand-in for the gun mod's ProjectileLike.
package com.vicmatskiv.pointblank.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.HitResult;

public interface ProjectileLike {
    void launchAtTargetEntity(LivingEntity shooter, HitResult hit, Entity target);

    void launchAtLookTarget(LivingEntity shooter, double inaccuracy, long seed);
}
