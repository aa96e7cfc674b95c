/*
 * Adds world reactions after Point Blank's HurtingItem finishes a block hit or an explosion. A
 * block hit breaks BULLET_BREAK blocks, triggers a sculk sensor, rings a bell, or empties a
 * beehive and agitates nearby bees. An explosion emits GameEvent.f_157812_ at the exploding
 * entity's position. Both act only when the level's f_46443_ flag is false.
 */
package com.selnoro.vpbe.mixin;

import com.selnoro.vpbe.init.ModTags;
import com.vicmatskiv.pointblank.item.HurtingItem;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.BellBlock;
import net.minecraft.world.level.block.SculkSensorBlock;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HurtingItem.class)
public class HurtingItemMixin {

    /**
     * Injected at TAIL, so it runs after the original hit handling and re-reads the block state at
     * the hit position.
     */
    @Inject(method = "handleBlockHit", at = @At(value = "TAIL"), remap = false)
    private void onHandleBlockHit(LivingEntity living, BlockHitResult blockHitResult, @Nullable Entity entity, CallbackInfo ci) {
        Level level = living.m_9236_();
        if (level.f_46443_) return;
        BlockPos pos = blockHitResult.m_82425_();
        BlockState blockState = level.m_8055_(pos);
        // The branches are exclusive and checked in order; a BULLET_BREAK block is broken with
        // m_46961_(pos, false) and nothing else happens.
        if (blockState.m_204336_(ModTags.BULLET_BREAK)) {
            level.m_46961_(pos, false);
        } else if (blockState.m_60734_() instanceof SculkSensorBlock sensor){
            // The sensor fires only when the static m_154489_ check on the state passes; it is
            // then called with the hitting entity, 15 and 10.
            if (SculkSensorBlock.m_154489_(blockState))
                sensor.m_277033_(entity, level, pos, blockState, 15, 10);
        } else if (blockState.m_60734_() instanceof BellBlock bell) {
            // The bell receives the shooter and the face that was hit.
            bell.m_152188_(living, level, pos, blockHitResult.m_82434_());
        } else if (blockState.m_60734_() instanceof BeehiveBlock && level.m_7702_(pos) instanceof BeehiveBlockEntity beehiveBlockEntity) {
            // The hive must have a BeehiveBlockEntity; a Player shooter is passed on, any other
            // living entity becomes null, and the bees leave with EMERGENCY status.
            beehiveBlockEntity.m_58748_(living instanceof Player p ? p : null, blockState, BeehiveBlockEntity.BeeReleaseStatus.EMERGENCY);
            // Every Bee within 4 blocks of the hive's block box gets m_27915_(300).
            List<Bee> list = level.m_45976_(Bee.class, new AABB(pos).m_82400_(4.0D));
            for (Bee bee : list)
                bee.m_27915_(300);
        }

    }

    @Inject(method = "explode", at = @At(value = "TAIL"), remap = false)
    private void onExplode(Level level, Entity e, DamageSource damageSource, double newX, double newY, double newZ, CallbackInfo ci) {
        // The event has no source entity and is placed at e's position in e's own level.
        if (!level.f_46443_)
            e.m_9236_().m_142346_(null, GameEvent.f_157812_, e.m_20183_());
    }
}
