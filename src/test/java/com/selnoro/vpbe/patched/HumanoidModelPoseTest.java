/*
 * Checks the poses that HumanoidModel.setupAnim produces for mobs holding a gun, against players
 * and gunless mobs, which must keep the plain pose. Expected angles are written in degrees and
 * turned into radians with RAD.
 */
package com.selnoro.vpbe.patched;

import static com.selnoro.vpbe.GameFixture.clientPlayer;
import static com.selnoro.vpbe.GameFixture.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.WitherSkeleton;

import org.junit.jupiter.api.Test;

class HumanoidModelPoseTest {
    private static final EntityType<WitherSkeleton> TYPE = new EntityType<>("wither_skeleton", 0.7F, 2.4F);
    /**
     * Multiplying by this factor turns degrees into radians.
     */
    private static final float RAD = (float) Math.PI / 180F;

    @Test
    void aMobHoldingAGunTakesTheRifleArmsPlusItsLookWithTheHeadTurnedOnce() {
        clientPlayer();
        // partialTick is set to 0, so the pose is read at the start of the tick.
        Minecraft.m_91087_().partialTick = 0;
        WitherSkeleton mob = new WitherSkeleton(TYPE, Minecraft.m_91087_().f_91073_);
        mob.m_21008_(InteractionHand.MAIN_HAND, stack("pointblank:m4a1", 1));
        // Pitch is 10, both head-yaw fields are 50, and setupAnim gets the same 50 and 10. The
        // expected head yaw is 50° and not 100°, so the look is applied once. The arms are
        // expected at −70° pitch, with yaws of 40° (right) and 65° (left).
        mob.f_19858_ = 10;
        mob.f_20886_ = 50;
        mob.f_20885_ = 50;
        HumanoidModel<LivingEntity> model = new HumanoidModel<>();
        model.setupAnim(mob, 0, 0, 0, 50, 10);
        assertEquals(-70 * RAD, model.f_102811_.f_104203_, 1e-4);
        assertEquals(40 * RAD, model.f_102811_.f_104204_, 1e-4);
        assertEquals(-70 * RAD, model.f_102812_.f_104203_, 1e-4);
        assertEquals(65 * RAD, model.f_102812_.f_104204_, 1e-4);
        assertEquals(10 * RAD, model.f_102808_.f_104203_, 1e-4);
        assertEquals(50 * RAD, model.f_102808_.f_104204_, 1e-4);
    }

    @Test
    void aMobWalkingForwardTakesTheForwardWalk() {
        clientPlayer();
        WitherSkeleton mob = new WitherSkeleton(TYPE, Minecraft.m_91087_().f_91073_);
        mob.m_21008_(InteractionHand.MAIN_HAND, stack("pointblank:m4a1", 1));
        // f_20902_ is set to 0.98, and setupAnim is given a swing amount of 0.5. The expected
        // result is a 30° x rotation on f_102813_.
        mob.f_20902_ = 0.98F;
        HumanoidModel<LivingEntity> model = new HumanoidModel<>();
        model.setupAnim(mob, 0, 0.5F, 0, 0, 0);
        assertEquals(30 * RAD, model.f_102813_.f_104203_, 1e-4);
    }

    @Test
    void playersAndMobsWithoutGunsKeepTheVanillaPose() {
        LocalPlayer player = clientPlayer();
        player.m_21008_(InteractionHand.MAIN_HAND, stack("pointblank:m4a1", 1));
        // With all inputs at zero, a player holding a gun and a skeleton without one must both
        // keep zero arm rotations.
        for (LivingEntity entity : List.of(player, new WitherSkeleton(TYPE, Minecraft.m_91087_().f_91073_))) {
            HumanoidModel<LivingEntity> model = new HumanoidModel<>();
            model.setupAnim(entity, 0, 0, 0, 0, 0);
            assertEquals(0, model.f_102811_.f_104203_, 1e-6);
            assertEquals(0, model.f_102812_.f_104204_, 1e-6);
        }
    }
}
