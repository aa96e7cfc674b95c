/*
 * Tests the player hooks. A held gun keeps the forced pose at SWIMMING every tick, each listed
 * condition clears it, and a reset through PlayerCrawlAccess suspends it. Off-hand visibility is
 * checked for dual-wielded guns and for throwables being prepared.
 */
package com.selnoro.vpbe.patched;

import static com.selnoro.vpbe.GameFixture.clientPlayer;
import static com.selnoro.vpbe.GameFixture.serverLevel;
import static com.selnoro.vpbe.GameFixture.serverPlayer;
import static com.selnoro.vpbe.GameFixture.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnoro.vpbe.access.PlayerCrawlAccess;
import com.vicmatskiv.pointblank.item.GunItem;

import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

class PlayerMixinTest {

    /**
     * The gun goes through ensureItemStack before it is equipped. The pose is set to SWIMMING and
     * one tick is run, so the returned player already has the crawl latched.
     */
    private static ServerPlayer crawlingWithGun() {
        ServerLevel level = serverLevel();
        ServerPlayer player = serverPlayer(level);
        ItemStack gun = stack("pointblank:m4a1", 1);
        ((GunItem) gun.m_41720_()).ensureItemStack(gun, level, player, false);
        player.m_21008_(InteractionHand.MAIN_HAND, gun);
        player.m_20124_(Pose.SWIMMING);
        player.tick();
        return player;
    }

    @Test
    void crawlIsForcedEachTickWhileAGunIsHeld() {
        ServerPlayer player = crawlingWithGun();
        // Setting STANDING and running two ticks must not break the latch while the gun stays in
        // hand.
        player.m_20124_(Pose.STANDING);
        player.tick();
        player.tick();
        assertEquals(Pose.SWIMMING, player.getForcedPose());
    }

    private static Arguments breaking(String name, Consumer<Player> condition) {
        return Arguments.of(name, condition);
    }

    /**
     * Each argument changes exactly one thing about the player. The parameterized test uses the
     * first argument as the display name.
     */
    static Stream<Arguments> breakConditions() {
        return Stream.of(
                breaking("gun gone", p -> p.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_)),
                breaking("in water", p -> p.m_9236_().m_46597_(p.m_20183_(), Blocks.WATER.m_49966_())),
                breaking("riding", p -> p.vehicle = new ServerPlayer((ServerLevel) p.m_9236_())),
                breaking("fall flying", p -> p.fallFlying = true),
                breaking("sleeping", p -> p.sleeping = true),
                breaking("spectator", p -> p.spectator = true),
                breaking("off the ground", p -> p.onGround = false),
                breaking("crouching", p -> p.shiftKeyDown = true));
    }

    @ParameterizedTest(name = "{0}")
    @MethodSource("breakConditions")
    void eachBreakConditionClearsTheForcedPose(String name, Consumer<Player> condition) {
        ServerPlayer player = crawlingWithGun();
        condition.accept(player);
        player.tick();
        assertNull(player.getForcedPose());
    }

    @Test
    void resetClearsTheLatchAndSuppressesItUntilThePoseLeavesSwimming() {
        ServerPlayer player = crawlingWithGun();
        ((PlayerCrawlAccess) player).pointBlankExpanded$resetKeepCrawling();
        assertNull(player.getForcedPose());
        player.tick();
        assertNull(player.getForcedPose());
        player.m_20124_(Pose.STANDING);
        player.tick();
        player.m_20124_(Pose.SWIMMING);
        player.tick();
        assertEquals(Pose.SWIMMING, player.getForcedPose());
    }

    @Test
    void offHandShowsOnlyASecondGunOfADualWieldedGun() {
        ServerPlayer player = serverPlayer(serverLevel());
        ItemStack offGun = stack("pointblank:deserteagle", 1);
        player.m_21008_(InteractionHand.OFF_HAND, offGun);
        assertSame(offGun, player.m_21206_());
        player.m_21008_(InteractionHand.MAIN_HAND, stack("pointblank:deserteagle", 1));
        assertSame(offGun, player.m_21206_());
        player.m_21008_(InteractionHand.MAIN_HAND, stack("pointblank:m4a1", 1));
        assertTrue(player.m_21206_().m_41619_());
        player.m_21008_(InteractionHand.MAIN_HAND, stack("pointblank:deserteagle", 1));
        player.m_21008_(InteractionHand.OFF_HAND, stack("pointblank:ammo50ae", 1));
        assertTrue(player.m_21206_().m_41619_());
    }

    @Test
    void offHandHiddenWhileAThrowableIsBeingPrepared() {
        LocalPlayer player = clientPlayer();
        ItemStack offHand = stack("pointblank:ammo556", 1);
        player.m_21008_(InteractionHand.OFF_HAND, offHand);
        player.m_21008_(InteractionHand.MAIN_HAND, stack("pointblank:grenade", 1));
        assertSame(offHand, player.m_21206_());
        // Using the grenade on the client through m_7203_ starts preparing it, and the off hand
        // must then read as empty.
        player.m_21205_().m_41720_().m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
        assertTrue(player.m_21206_().m_41619_());
    }
}
