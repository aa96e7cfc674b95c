/*
 * Applies a mixin to GenericThrowableProjectile whose body declares no members or injections.
 */
package com.selnoro.vpbe.mixin.vpb;

import com.vicmatskiv.pointblank.entity.GenericThrowableProjectile;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(GenericThrowableProjectile.class)
public abstract class GenericThrowableProjectileMixin {
}
