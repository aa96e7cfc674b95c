/*
 * Mixin applies this invoker interface to HurtingItem. The static method calls its
 * spawnBlockBreakParticles for a shooter, block and hit point, and casting an instance here calls
 * its explode.
 */
package com.selnoro.vpbe.mixin.vpb;

import com.vicmatskiv.pointblank.item.HurtingItem;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Exposes HurtingItem's block-break particle and explosion helpers.
 */
@Mixin(HurtingItem.class)
public interface HurtingItemInvoker {

    @Invoker(value = "spawnBlockBreakParticles", remap = false)
    static void invokeSpawnBlockBreakParticles(ServerPlayer shooter, BlockPos blockPos, Vec3 hitLocation) {
        throw new AssertionError();
    }

    /**
     * Called on a cast HurtingItem instance with the level, creator, damage source and
     * coordinates.
     */
    @Invoker(value = "explode", remap = false)
    void invokeExplode(Level world, Entity explosionCreator, DamageSource damageSource, double x, double y, double z);
}
