// Stand-in for the gun mod's GenericThrowableProjectile.
package com.vicmatskiv.pointblank.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

public class GenericThrowableProjectile extends Projectile {
    public GenericThrowableProjectile(EntityType<? extends GenericThrowableProjectile> type, Level level) { super(type, level); }
}
