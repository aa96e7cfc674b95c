/*
 * Exercises GunGoal on wither skeletons in a fixture server level. The mob helper puts a skeleton
 * at (0, 0, z) holding a given stack. aimedGoal gives it a second skeleton as its m_6710_ target,
 * takes the first GunGoal from its goal list and calls m_8056_ on it. Tests then drive that goal
 * by calling m_8036_ and m_8037_ directly and read rounds from the gun stack for its current fire
 * mode. The cooldown test depends on real Thread.sleep pauses between calls.
 */
package com.selnoro.vpbe.level.entity.goal;

import static com.selnoro.vpbe.GameFixture.serverLevel;
import static com.selnoro.vpbe.GameFixture.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vicmatskiv.pointblank.feature.DynamicRpmFeature;
import com.vicmatskiv.pointblank.item.FireMode;
import com.vicmatskiv.pointblank.item.GunItem;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

import tallestegg.guardvillagers.entities.Guard;

class GunGoalTest {
    /**
     * Every skeleton in this class is built from this one entity type, made with the fixture's
     * name-and-size constructor.
     */
    private static final EntityType<WitherSkeleton> TYPE = new EntityType<>("wither_skeleton", 0.7F, 2.4F);
    /**
     * JUnit builds a new test instance per method by default, so serverLevel() is called once for
     * each test.
     */
    private final ServerLevel level = serverLevel();

    /**
     * Both mobs sit on the z axis, so the distance between them is just the difference of their z
     * values, for example 20 when the target is at z 20. The gun goes into the main hand before
     * the mob reaches level.m_7967_.
     */
    private WitherSkeleton mob(double z, ItemStack gun) {
        WitherSkeleton mob = new WitherSkeleton(TYPE, level);
        mob.m_6034_(0, 0, z);
        mob.m_21008_(InteractionHand.MAIN_HAND, gun);
        level.m_7967_(mob);
        return mob;
    }

    /**
     * The target holds an empty stack, so it can never shoot back. orElseThrow fails the test if
     * the shooter has no GunGoal registered.
     */
    private GunGoal aimedGoal(WitherSkeleton mob, double targetZ) {
        mob.m_6710_(mob(targetZ, ItemStack.f_41583_));
        GunGoal goal = (GunGoal) mob.f_21345_.m_148105_().stream().map(WrappedGoal::m_26015_)
                .filter(g -> g instanceof GunGoal).findFirst().orElseThrow();
        goal.m_8056_();
        return goal;
    }

    /**
     * Rounds are stored per fire mode, so they are read for the mode the stack currently has.
     */
    private static int ammo(ItemStack gun) {
        return GunItem.getAmmo(gun, GunItem.getFireModeInstance(gun));
    }

    /**
     * Setting 30 rounds lets each test count shots as drops from 30.
     */
    private static ItemStack loaded(ItemStack gun) {
        GunItem.setAmmo(gun, GunItem.getFireModeInstance(gun), 30);
        return gun;
    }

    @Test
    void witherSkeletonsAndGuardsGetTheGunGoal() {
        Mob skeleton = new WitherSkeleton(TYPE, level);
        Mob guard = new Guard(new EntityType<>("guard", 0.6F, 1.95F), level);
        // The skeleton must lose its MeleeAttackGoal and carry a GunGoal whose m_26012_ value is
        // 1. The guard's GunGoal is expected with 3.
        assertTrue(skeleton.f_21345_.m_148105_().stream().noneMatch(w -> w.m_26015_() instanceof MeleeAttackGoal));
        assertTrue(skeleton.f_21345_.m_148105_().stream().anyMatch(w -> w.m_26012_() == 1 && w.m_26015_() instanceof GunGoal));
        assertTrue(guard.f_21345_.m_148105_().stream().anyMatch(w -> w.m_26012_() == 3 && w.m_26015_() instanceof GunGoal));
    }

    @Test
    void usableOnlyWithAnEnabledGunAndALiveTarget() {
        ItemStack gun = stack("pointblank:m4a1", 1);
        WitherSkeleton mob = mob(0, gun);
        GunGoal goal = aimedGoal(mob, 10);
        // With an enabled m4a1 and a live target 10 blocks away, the goal reports it can run.
        assertTrue(goal.m_8036_());
        assertNotNull(GunItem.getItemStackId(gun));
        // A target with zero health must stop the goal, and so must having no target at all.
        mob.m_5448_().m_21153_(0);
        assertFalse(goal.m_8036_());
        mob.m_6710_(null);
        assertFalse(goal.m_8036_());
        // A live target is restored first, so the disabled gun built next is the only reason left
        // for m_8036_ to return false.
        mob.m_6710_(mob(10, ItemStack.f_41583_));
        mob.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(new GunItem.Builder().withEnabled(false).build()));
        assertFalse(goal.m_8036_());
    }

    @Test
    void looksAtTheTargetChasesItBeyond12AndStopsWithin8() {
        WitherSkeleton mob = mob(0, stack("pointblank:m4a1", 1));
        GunGoal goal = aimedGoal(mob, 20);
        // At distance 20 (beyond 12), ten passes must leave the mob looking at its target with
        // exactly one move request recorded. The eleventh pass adds a second request.
        for (int i = 0; i < 10; i++) goal.m_8037_();
        assertSame(mob.m_5448_(), mob.m_21563_().lookAt());
        assertEquals(1, mob.m_21573_().moves.size());
        goal.m_8037_();
        assertEquals(2, mob.m_21573_().moves.size());
        // Moving the target to z 6 brings it within 8 blocks, and one more pass must leave
        // navigation reporting m_26571_ as true.
        mob.m_5448_().m_6034_(0, 0, 6);
        goal.m_8037_();
        assertTrue(mob.m_21573_().m_26571_());
    }

    @Test
    void firesOnlyAtATargetItCanSee() {
        ItemStack gun = loaded(stack("pointblank:m4a1", 1));
        GunGoal goal = aimedGoal(mob(0, gun), 6);
        // Stone at (0, 2, 3) lies halfway between the shooter at z 0 and the target at z 6, about
        // two blocks up, so the pass spends no round. Once the block is air, the next pass spends
        // one.
        level.m_46597_(new BlockPos(0, 2, 3), Blocks.STONE.m_49966_());
        goal.m_8037_();
        assertEquals(30, ammo(gun));
        level.m_46597_(new BlockPos(0, 2, 3), Blocks.AIR.m_49966_());
        goal.m_8037_();
        assertEquals(29, ammo(gun));
    }

    @Test
    void firesOnTheCooldownAndAFailedShotEndsTheStreak() throws InterruptedException {
        // An automatic gun at 6000 RPM has a gap of 60 s / 6000 = 10 ms between shots, and the
        // dynamic-RPM feature is added to it. The first two back-to-back passes spend only one
        // round. After sleeps of 250 ms and 30 ms, two more passes bring the count to 27.
        ItemStack gun = loaded(new ItemStack(new GunItem.Builder().withFireModes(FireMode.AUTOMATIC).withRpm(6000).withDamage(1)
                .withFeature(new DynamicRpmFeature.Builder(0.05F, 1)).build()));
        WitherSkeleton mob = mob(0, gun);
        GunGoal goal = aimedGoal(mob, 6);
        goal.m_8037_();
        goal.m_8037_();
        assertEquals(29, ammo(gun));
        Thread.sleep(250);
        goal.m_8037_();
        Thread.sleep(30);
        goal.m_8037_();
        assertEquals(27, ammo(gun));
        Thread.sleep(30);
        // With the main hand emptied, this pass cannot shoot. After the gun is put back, the next
        // two passes, 30 ms apart, spend just one round in total, ending at 26.
        mob.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        goal.m_8037_();
        mob.m_21008_(InteractionHand.MAIN_HAND, gun);
        goal.m_8037_();
        Thread.sleep(30);
        goal.m_8037_();
        assertEquals(26, ammo(gun));
    }

    @Test
    void anEndlessCooldownHoldsFireInsteadOfFiringThreeShotsATick() {
        // With RPM 0 the cooldown is endless (Long.MAX_VALUE, as GunMobHandlerTest checks). The
        // first pass fires, and the second must hold fire, leaving 29 rounds.
        ItemStack gun = loaded(new ItemStack(new GunItem.Builder().withFireModes(FireMode.AUTOMATIC).withRpm(0).build()));
        GunGoal goal = aimedGoal(mob(0, gun), 6);
        goal.m_8037_();
        goal.m_8037_();
        assertEquals(29, ammo(gun));
    }
}
