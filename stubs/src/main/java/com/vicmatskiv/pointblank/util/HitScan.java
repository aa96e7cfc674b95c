// Stand-in for the gun mod's HitScan: traces a shot through blocks and entities.
package com.vicmatskiv.pointblank.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class HitScan {
    private static final double STEP = 0.01;

    private HitScan() {}

    /**
     * The first entity or solid block along the shot, or a miss at its end. Breakable blocks are collected and passed,
     * pass-through blocks are passed, fluids are passed.
     */
    public static HitResult getNearestObjectInCrosshair(LivingEntity player, Vec3 startPos, Vec3 direction, float partialTicks,
            double maxDistance, Predicate<Block> isBreakableBlock, Predicate<Block> isPassThroughBlock, List<BlockPos> blockPosToBreakOutput) {
        Level level = player.m_9236_();
        Vec3 dir = direction.m_82541_();
        Vec3 end = startPos.m_82549_(dir.m_82490_(maxDistance));
        BlockHitResult blockHit = null;
        BlockPos last = BlockPos.m_274446_(startPos);
        for (double d = 0; d <= maxDistance && blockHit == null; d += STEP) {
            Vec3 at = startPos.m_82549_(dir.m_82490_(d));
            BlockPos pos = BlockPos.m_274446_(at);
            if (pos.equals(last) && d > 0) continue;
            Direction face = faceEntered(last, pos);
            last = pos;
            BlockState state = level.m_8055_(pos);
            if (state.m_60795_() || !state.m_60819_().m_76178_() || isPassThroughBlock.test(state.m_60734_())) continue;
            if (isBreakableBlock.test(state.m_60734_())) {
                if (!blockPosToBreakOutput.contains(pos)) blockPosToBreakOutput.add(pos);
                continue;
            }
            blockHit = new BlockHitResult(at, face, pos, false);
        }
        Vec3 reach = blockHit == null ? end : blockHit.m_82450_();
        Entity nearest = null;
        Vec3 nearestAt = null;
        for (Entity e : level.getEntities()) {
            if (e == player || !e.m_6084_()) continue;
            Optional<Vec3> at = e.m_20191_().m_82371_(startPos, reach);
            if (at.isPresent() && (nearestAt == null || startPos.m_82557_(at.get()) < startPos.m_82557_(nearestAt))) {
                nearest = e;
                nearestAt = at.get();
            }
        }
        if (nearest != null) return new EntityHitResult(nearest, nearestAt);
        return blockHit != null ? blockHit : BlockHitResult.m_82426_(end, Direction.UP, BlockPos.m_274446_(end));
    }

    private static Direction faceEntered(BlockPos from, BlockPos to) {
        if (to.m_123341_() != from.m_123341_()) return to.m_123341_() > from.m_123341_() ? Direction.WEST : Direction.EAST;
        if (to.m_123342_() != from.m_123342_()) return to.m_123342_() > from.m_123342_() ? Direction.DOWN : Direction.UP;
        return to.m_123343_() > from.m_123343_() ? Direction.NORTH : Direction.SOUTH;
    }

    /** One trace per pellet, each turned by up to the inaccuracy in degrees. */
    public static List<HitResult> getObjectsInCrosshair(LivingEntity player, Vec3 startPos, Vec3 direction, float partialTicks,
            double maxDistance, int shotCount, double inaccuracy, long seed, Predicate<Block> isBreakableBlock,
            Predicate<Block> isPassThroughBlock, List<BlockPos> blockPosToBreakOutput) {
        Random random = new Random(seed);
        List<HitResult> hits = new ArrayList<>();
        for (int i = 0; i < shotCount; i++) {
            Vec3 d = direction.m_82541_();
            if (inaccuracy > 0) {
                double spread = Math.toRadians(inaccuracy);
                d = d.m_82520_(random.nextGaussian() * spread, random.nextGaussian() * spread, random.nextGaussian() * spread).m_82541_();
            }
            hits.add(getNearestObjectInCrosshair(player, startPos, d, partialTicks, maxDistance, isBreakableBlock, isPassThroughBlock,
                    blockPosToBreakOutput));
        }
        return hits;
    }

    /** Traces from the shooter's eyes toward the middle of the target. */
    public static HitResult ensureEntityInCrosshair(LivingEntity shooter, Entity target, float partialTicks, double maxDistance,
            float targetHeightFraction) {
        Vec3 eye = shooter.m_146892_();
        Vec3 aim = target.m_20182_().m_82520_(0, target.m_20192_() / targetHeightFraction, 0);
        return getNearestObjectInCrosshair(shooter, eye, aim.m_82546_(eye), partialTicks, maxDistance, b -> false, b -> false,
                new ArrayList<>());
    }

    /** A hit at or above a quarter block below the eyes is on the head. */
    public static boolean isHeadshot(LivingEntity entity, Vec3 location) {
        return location.f_82480_ >= entity.m_20186_() + entity.m_20192_() - 0.25;
    }
}
