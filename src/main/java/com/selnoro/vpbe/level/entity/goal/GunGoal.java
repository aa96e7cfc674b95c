/*
 * AI goal that lets a mob holding an enabled gun go after its current target and shoot it through
 * GunMobHandler. The start and continue checks run the same test, which also calls ensureItemStack
 * on the held stack, and start and stop both reset the firing state. Each tick the mob looks at
 * the target, paths toward it when far and stops when close, and it fires only while the m_148306_
 * check on the target passes. Shot timing is kept in nanoseconds in nextFireTime and is advanced
 * by the cooldown computed from the streak in uninterruptedShots.
 */
package com.selnoro.vpbe.level.entity.goal;

import com.vicmatskiv.pointblank.item.GunItem;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;

public class GunGoal extends Goal {

    private final Mob mob;
    private long nextFireTime;
    private int pathRecalculationCooldown;
    /**
     * Consecutive successful shots; it drives dynamic RPM and is zeroed by resetFiring and on
     * stop.
     */
    private int uninterruptedShots;

    private static final double FOLLOW_DISTANCE = 12.0;
    private static final double STOP_DISTANCE = 8.0;
    private static final double MOVE_SPEED = 1.0;
    private static final int MAX_SHOTS_PER_TICK = 3;

    public GunGoal(Mob mob) {
        this.mob = mob;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = this.mob.m_5448_();
        if (this.isGunUsable() && target != null && target.m_6084_()) {
            // Make sure the held gun stack has its data set up before firing
            ItemStack gunStack = this.mob.m_21205_();
            GunItem gunItem = (GunItem) gunStack.m_41720_();
            gunItem.ensureItemStack(gunStack, this.mob.m_9236_(), this.mob, false);
            return true;
        }
        return false;
    }
    
    @Override
    public boolean m_8045_() {
        return m_8036_();
    }

    @Override
    public void m_8056_() {
        this.nextFireTime = System.nanoTime();
        this.pathRecalculationCooldown = 0;
        this.uninterruptedShots = 0;
    }

    @Override
    public void m_8041_() {
        this.mob.m_21573_().m_26573_();
        this.uninterruptedShots = 0;
        this.nextFireTime = 0L;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = this.mob.m_5448_();
        if (target == null || !target.m_6084_()) {
            this.mob.m_21573_().m_26573_();
            this.resetFiring();
            return;
        }

        this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);

        double distanceSqr = this.mob.m_20280_(target);
        // Squared comparison: past 12 blocks (144) the path is re-requested at most every 10
        // ticks, within 8 blocks (64) navigation stops, and in between the current path is left as
        // is.
        if (distanceSqr > (FOLLOW_DISTANCE * FOLLOW_DISTANCE)) {
            this.pathRecalculationCooldown--;
            if (this.pathRecalculationCooldown <= 0) {
                this.mob.m_21573_().m_5624_(target, MOVE_SPEED);
                this.pathRecalculationCooldown = 10;
            }
        } else if (distanceSqr <= (STOP_DISTANCE * STOP_DISTANCE)) {
            this.mob.m_21573_().m_26573_();
        }

        if (!this.mob.m_21574_().m_148306_(target)) {
            this.resetFiring();
            return;
        }

        ItemStack gunStack = this.mob.m_21205_();
        long now = System.nanoTime();
        int shotsThisTick = 0;

        while (now >= this.nextFireTime && shotsThisTick < MAX_SHOTS_PER_TICK) {
            long fireInterval = GunMobHandler.getFireCooldownDuration(gunStack, this.uninterruptedShots);
            boolean fired = GunMobHandler.tryFire(this.mob, gunStack);
            if (fired) {
                this.uninterruptedShots++;
                // Long.MAX_VALUE (non-positive RPM) blocks further shots until resetFiring runs.
                // Otherwise the deadline is measured from the current time, which already lies
                // past now, so a positive interval ends the loop after one shot.
                this.nextFireTime = fireInterval == Long.MAX_VALUE ? Long.MAX_VALUE : System.nanoTime() + fireInterval;
                shotsThisTick++;
            } else {
                this.resetFiring();
                break;
            }
        }
    }

    private void resetFiring() {
        this.uninterruptedShots = 0;
        this.nextFireTime = System.nanoTime();
    }

    private boolean isGunUsable() {
        ItemStack gunStack = this.mob.m_21205_();
        return !gunStack.m_41619_() && gunStack.m_41720_() instanceof GunItem gun && gun.isEnabled();
    }
}
