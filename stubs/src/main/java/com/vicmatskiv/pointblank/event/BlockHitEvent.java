// Stand-in for the gun mod's BlockHitEvent.
package com.vicmatskiv.pointblank.event;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class BlockHitEvent extends Event {
    private final LivingEntity player;
    private final BlockHitResult blockHitResult;
    private final Entity projectile;

    public BlockHitEvent(LivingEntity player, BlockHitResult blockHitResult, Entity projectile) {
        this.player = player;
        this.blockHitResult = blockHitResult;
        this.projectile = projectile;
    }

    public LivingEntity getPlayer() { return player; }

    public BlockHitResult getBlockHitResult() { return blockHitResult; }

    public Entity getProjectile() { return projectile; }
}
