/*
 * Reacts to the bullet block-hit event on the server side by applying at most one block-specific
 * effect at the hit position. The checks run in a fixed order and each match returns early. This
 * means a block tagged BULLET_BREAK is broken even if it is also a bell, sculk sensor or hive.
 * Otherwise the sculk sensor, bell or beehive branch handles the block, each gated by its own type
 * check, and any other block is left alone.
 */
package com.selnoro.vpbe.event;

import com.selnoro.vpbe.init.ModTags;
import com.vicmatskiv.pointblank.event.BlockHitEvent;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.BellBlock;
import net.minecraft.world.level.block.SculkSensorBlock;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Efectos in-world cuando una bala impacta bloques (bloques rompibles por tag, sculk, campanas, colmenas).
 */
@Mod.EventBusSubscriber(modid = "pointblank_expanded")
public final class BlockHitHandler {

    /** Sin instancias (solo handlers estáticos). */
    private BlockHitHandler() {}

    /**
     * Efectos de bloque; solo servidor.
     */
    @SubscribeEvent
    public static void onBlockHit(BlockHitEvent event) {
        // The shooter is held as a LivingEntity, not necessarily a Player; this matters in the
        // beehive branch.
        LivingEntity player = event.getPlayer();
        Level level = player.m_9236_();
        if (level.f_46443_) {
            return;
        }
        BlockHitResult hitResult = event.getBlockHitResult();
        BlockPos blockpos = hitResult.m_82425_();
        BlockState blockstate = level.m_8055_(blockpos);

        /* Bloques con el tag de romperse por bala */
        if (blockstate.m_204336_(ModTags.BULLET_BREAK)) {
            level.m_46961_(blockpos, false);
            return;
        }

        // Both the instanceof test and the static check on the state must pass. The projectile,
        // not the shooter, is passed as the source, and the 15 and 10 arguments are the same for
        // every hit.
        if (blockstate.m_60734_() instanceof SculkSensorBlock sculkSensorBlock && SculkSensorBlock.m_154489_(blockstate)) {
            sculkSensorBlock.m_277033_(event.getProjectile(), level, blockpos, blockstate, 15, 10);
            return;
        }

        if (blockstate.m_60734_() instanceof BellBlock bellBlock) {
            // The face from the hit result is passed along with the shooter, so the side that was
            // struck reaches the bell call.
            bellBlock.m_152188_(player, level, blockpos, hitResult.m_82434_());
            return;
        }

        // Both the block type and a BeehiveBlockEntity at the same position are required; a hive
        // block without its entity gets no effect.
        if (blockstate.m_60734_() instanceof BeehiveBlock && level.m_7702_(blockpos) instanceof BeehiveBlockEntity beehiveBlockEntity) {
            // A shooter that is not a Player is passed as null.
            beehiveBlockEntity.m_58748_(player instanceof Player p ? p : null, blockstate, BeehiveBlockEntity.BeeReleaseStatus.EMERGENCY);
            // Every Bee in the box around the hive position gets the same value 300. If no bees
            // are found, the loop does nothing.
            List<Bee> bees = level.m_45976_(Bee.class, new AABB(blockpos).m_82400_(4d));
            for (Bee bee : bees) {
                bee.m_27915_(300);
            }
        }
    }
}
