/*
 * Covers how shots meet the world. A slow projectile hitting a block reports to its gun item, hit
 * scan can destroy blocks, and a client-side hit-scan ray through water leaves splash and bubble
 * particles. Results are read from the level's recorded particles and events instead of from
 * rendering.
 */
package com.selnoro.vpbe.patched.vpb;

import static org.junit.jupiter.api.Assertions.*;

import com.selnoro.vpbe.GameFixture;
import com.vicmatskiv.pointblank.entity.SlowProjectile;
import com.vicmatskiv.pointblank.item.GunItem;
import com.vicmatskiv.pointblank.util.HitScan;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class HitScanAndProjectileTest {
    /**
     * The m4a1 is the gun behind the projectiles and hit scans in every test here.
     */
    private final GunItem gun = (GunItem) GameFixture.item("pointblank:m4a1");

    /**
     * The block-hit handler is not public, so it is found by its declared name and made accessible
     * before each call.
     */
    private static void hitBlock(SlowProjectile projectile, BlockHitResult hit) throws Exception {
        Method onHitBlock = SlowProjectile.class.getDeclaredMethod("m_8060_", BlockHitResult.class);
        onHitBlock.setAccessible(true);
        onHitBlock.invoke(projectile, hit);
    }

    /**
     * A projectile with an owner is removed after the hit and leaves one particle and one
     * block-hit record. An ownerless projectile stays alive but still adds a block-hit record,
     * making two.
     */
    @Test
    void slowProjectileHandsBlockHitToItsItem() throws Exception {
        ServerLevel level = GameFixture.serverLevel();
        BlockHitResult hit = new BlockHitResult(new Vec3(2.5, 0.5, 0), Direction.NORTH, new BlockPos(2, 0, 0), false);
        SlowProjectile owned = new SlowProjectile(level, gun);
        owned.m_5602_(GameFixture.serverPlayer(level));
        hitBlock(owned, hit);
        assertTrue(owned.m_213877_());
        assertEquals(1, level.recorded("particle").size());
        assertEquals(1, level.recorded("projectile_hit_block").size());

        SlowProjectile ownerless = new SlowProjectile(level, gun);
        hitBlock(ownerless, hit);
        assertFalse(ownerless.m_213877_());
        assertEquals(2, level.recorded("projectile_hit_block").size());
    }

    /**
     * The destroy predicate accepts glass panes and rejects stone.
     */
    @Test
    void hitScanBreaksPassThroughBlocks() {
        assertTrue(gun.getDestroyBlockByHitScanPredicate().test(Blocks.GLASS_PANE));
        assertFalse(gun.getDestroyBlockByHitScanPredicate().test(Blocks.STONE));
    }

    /**
     * Water fills x from firstWater for length blocks, and the ray starts at x 0.5 heading +x. The
     * rows expect one splash and 6 bubbles for two blocks, 3 bubbles for one block, only 12 for
     * ten blocks, and nothing when water starts at x 16. Both block predicates return false, so no
     * block is passed or broken along the way.
     */
    @ParameterizedTest
    @CsvSource({"5, 2, 1, 6", "5, 10, 1, 12", "15, 1, 1, 3", "16, 5, 0, 0"})
    void clientShotIntoWaterSplashesAndBubbles(int firstWater, int length, int splashes, int bubbles) {
        LivingEntity player = GameFixture.clientPlayer();
        Level level = player.m_9236_();
        for (int x = firstWater; x < firstWater + length; x++) level.m_46597_(new BlockPos(x, 0, 0), Blocks.WATER.m_49966_());
        HitScan.getNearestObjectInCrosshair(player, new Vec3(0.5, 0.5, 0.5), new Vec3(1, 0, 0), 1.0F, 30,
                b -> false, b -> false, new ArrayList<>());
        List<Level.Recorded> splash = level.recorded("particle").stream().filter(r -> r.what() == ParticleTypes.f_123769_).toList();
        List<Level.Recorded> bubble = level.recorded("particle").stream().filter(r -> r.what() == ParticleTypes.f_123795_).toList();
        assertEquals(splashes, splash.size());
        assertEquals(bubbles, bubble.size());
        // The splash sits exactly on the water's first face, and every bubble lies strictly inside
        // the water span.
        if (splashes > 0) assertEquals(firstWater, splash.get(0).pos().f_82479_, 1e-9);
        assertTrue(bubble.stream().allMatch(r -> r.pos().f_82479_ > firstWater && r.pos().f_82479_ < firstWater + length));
    }
}
