/*
 * Hooks the return of HitScan's getNearestObjectInCrosshair to draw water effects along each shot
 * without changing its result. The hook trims the path to the hit point or maxDistance and passes
 * start and end to checkWater, which walks every block the segment crosses. The first water block
 * gets a splash, then bubbles follow every 0.3 blocks for up to 5 blocks or 12 bubbles. The walk
 * stops on leaving water, at the segment end, or after 15 blocks without water.
 */
package com.selnoro.vpbe.mixin.vpb;

import com.vicmatskiv.pointblank.util.HitScan;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = HitScan.class, remap = false)
public class HitScanMixin {

    /**
     * Before water is found, the walk gives up once it is this many blocks from the start.
     */
    @Unique
    private static final double FLUID_TRAJECTORY_LIMIT = 15.0D;

    /**
     * Bubbles stop this far past the point where the shot enters water.
     */
    @Unique
    private static final double WATER_EFFECT_DISTANCE = 5.0D;

    @Unique
    private static final double BUBBLE_SPACING = 0.3D;

    /**
     * Example: entry at 2.0 gives bubbles at 2.3, 2.6 and so on; the twelfth lands at 5.6, so the
     * cap ends the trail before the 7.0 distance limit.
     */
    @Unique
    private static final int MAX_BUBBLES = 12;

    @Inject(
            method = "getNearestObjectInCrosshair(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/phys/Vec3;Lnet/minecraft/world/phys/Vec3;FDLjava/util/function/Predicate;Ljava/util/function/Predicate;Ljava/util/List;)Lnet/minecraft/world/phys/HitResult;",
            at = @At("RETURN"),
            remap = false
    )
    private static void waterEffects(LivingEntity player, Vec3 startPos, Vec3 directionVector,
                                     float partialTicks, double maxDistance,
                                     Predicate<Block> isBreakableBlock, Predicate<Block> isPassThroughBlock,
                                     List<BlockPos> blockPosToBreakOutput, CallbackInfoReturnable<HitResult> cir) {

        // Effects run only when f_46443_ is set; otherwise the hook does nothing.
        if (!player.m_9236_().f_46443_) {
            return;
        }

        HitResult hitResult = cir.getReturnValue();

        double trajectoryDistance = maxDistance;
        // A null or MISS result keeps the full maxDistance; otherwise the path ends at the hit
        // location when that is closer.
        if (hitResult != null && hitResult.m_6662_() != HitResult.Type.MISS) {
            trajectoryDistance = Math.min(trajectoryDistance, startPos.m_82554_(hitResult.m_82450_()));
        }

        if (trajectoryDistance <= 0.0D) {
            return;
        }

        Vec3 endPos = startPos.m_82549_(directionVector.m_82490_(trajectoryDistance));
        pointBlankExpanded$checkWater(player.m_9236_(), startPos, endPos);
    }

    // Walks the blocks along the shot and spawns a splash and bubbles where it enters water
    @Unique
    private static void pointBlankExpanded$checkWater(Level level, Vec3 start, Vec3 end) {
        Vec3 delta = end.m_82546_(start);
        double dx = delta.f_82479_;
        double dy = delta.f_82480_;
        double dz = delta.f_82481_;

        double totalDistance = delta.m_82553_();
        // A segment of near-zero length has no direction to walk, so nothing is drawn.
        if (totalDistance <= 1.0E-8D) {
            return;
        }

        int x = Mth.m_14107_(start.f_82479_);
        int y = Mth.m_14107_(start.f_82480_);
        int z = Mth.m_14107_(start.f_82481_);

        int stepX = Double.compare(dx, 0.0D);
        int stepY = Double.compare(dy, 0.0D);
        int stepZ = Double.compare(dz, 0.0D);

        // tDelta is the t needed to cross one whole block on an axis; an axis with no movement
        // never steps. Example: start x 0.5, end x 3.5 gives dx 3, tDeltaX 1/3 and tMaxX (1 - 0.5)
        // / 3 = 1/6, so the walk leaves block 0 at t 1/6 and block 1 at t 1/2.
        double tDeltaX = stepX == 0 ? Double.POSITIVE_INFINITY : Math.abs(1.0D / dx);
        double tDeltaY = stepY == 0 ? Double.POSITIVE_INFINITY : Math.abs(1.0D / dy);
        double tDeltaZ = stepZ == 0 ? Double.POSITIVE_INFINITY : Math.abs(1.0D / dz);

        double nextBoundaryX = stepX > 0 ? x + 1.0D : x;
        double nextBoundaryY = stepY > 0 ? y + 1.0D : y;
        double nextBoundaryZ = stepZ > 0 ? z + 1.0D : z;

        double tMaxX = stepX == 0 ? Double.POSITIVE_INFINITY : (nextBoundaryX - start.f_82479_) / dx;
        double tMaxY = stepY == 0 ? Double.POSITIVE_INFINITY : (nextBoundaryY - start.f_82480_) / dy;
        double tMaxZ = stepZ == 0 ? Double.POSITIVE_INFINITY : (nextBoundaryZ - start.f_82481_) / dz;

        double currentT = 0.0D;
        boolean inWater = false;
        double waterStartDistance = 0.0D;
        double nextBubbleDistance = 0.0D;
        int bubbleCount = 0;
        BlockPos.MutableBlockPos blockPos = new BlockPos.MutableBlockPos();

        while (currentT <= 1.0D) {
            if (!inWater && currentT * totalDistance > FLUID_TRAJECTORY_LIMIT) {
                return;
            }

            blockPos.m_122178_(x, y, z);
            FluidState fluidState = level.m_6425_(blockPos);
            boolean water = fluidState.m_205070_(FluidTags.f_13131_);

            // nextT is where the ray leaves the current block, clipped to the segment end at 1.
            double nextT = Math.min(tMaxX, Math.min(tMaxY, tMaxZ));
            nextT = Math.min(nextT, 1.0D);

            // On entering water the splash goes at the entry t, and the bubble schedule starts one
            // spacing further on.
            if (water && !inWater) {
                Vec3 splashPos = start.m_165921_(end, currentT);
                level.m_7106_(ParticleTypes.f_123769_, splashPos.f_82479_, splashPos.f_82480_, splashPos.f_82481_, 0.0D, 0.05D, 0.0D);
                inWater = true;
                waterStartDistance = currentT * totalDistance;
                nextBubbleDistance = waterStartDistance + BUBBLE_SPACING;
            }

            if (water && inWater) {
                double segmentEndDistance = nextT * totalDistance;
                double effectEndDistance = waterStartDistance + WATER_EFFECT_DISTANCE;
                // Bubbles in this block stop at its exit or at the 5-block effect limit, whichever
                // comes first.
                segmentEndDistance = Math.min(segmentEndDistance, effectEndDistance);

                while (nextBubbleDistance <= segmentEndDistance && bubbleCount < MAX_BUBBLES) {
                    double bubbleT = nextBubbleDistance / totalDistance;
                    Vec3 bubblePos = start.m_165921_(end, bubbleT);
                    level.m_7106_(ParticleTypes.f_123795_, bubblePos.f_82479_, bubblePos.f_82480_, bubblePos.f_82481_, 0.0D, 0.01D, 0.0D);
                    bubbleCount++;
                    nextBubbleDistance += BUBBLE_SPACING;
                }

                if (nextT * totalDistance >= effectEndDistance || bubbleCount >= MAX_BUBBLES) {
                    return;
                }
            }

            // Leaving water ends the walk, so a shot crossing two pools marks only the first.
            if (!water && inWater) {
                return;
            }

            // The small tolerance lets the walk step on every axis that reaches a boundary at the
            // same t, as at an edge or corner.
            if (tMaxX <= nextT + 1.0E-10D) {
                x += stepX;
                tMaxX += tDeltaX;
            }
            if (tMaxY <= nextT + 1.0E-10D) {
                y += stepY;
                tMaxY += tDeltaY;
            }
            if (tMaxZ <= nextT + 1.0E-10D) {
                z += stepZ;
                tMaxZ += tDeltaZ;
            }

            currentT = nextT;
            if (currentT >= 1.0D) {
                return;
            }
        }
    }
}
