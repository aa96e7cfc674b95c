/*
 * Calls GunMobHandler's static methods tryFire, reload and getFireCooldownDuration directly. The
 * guns are built with GunItem.Builder or looked up by id through the fixture. Results are read
 * from several places: the target's health and last damage source, the fixture's recorded sounds
 * and effects, packets captured in ModNetwork.CHANNEL.sent, and the rounds left in the stack. A
 * client-side twin of the shooter lets the tracer effect be checked on the client level.
 */
package com.selnoro.vpbe.level.entity.goal;

import static com.selnoro.vpbe.GameFixture.clientPlayer;
import static com.selnoro.vpbe.GameFixture.serverLevel;
import static com.selnoro.vpbe.GameFixture.serverPlayer;
import static com.selnoro.vpbe.GameFixture.stack;
import static com.selnoro.vpbe.level.entity.goal.GunMobHandler.tryFire;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnoro.vpbe.init.ModDamageTypes;
import com.selnoro.vpbe.init.ModNetwork;
import com.selnoro.vpbe.network.MobTracerPacket;
import com.vicmatskiv.pointblank.client.effect.DetachedProjectileEffect;
import com.vicmatskiv.pointblank.entity.SlowProjectile;
import com.vicmatskiv.pointblank.item.FireMode;
import com.vicmatskiv.pointblank.item.GunItem;
import com.vicmatskiv.pointblank.registry.EffectRegistry;

import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.simple.SimpleChannel;

import org.junit.jupiter.api.Test;

class GunMobHandlerTest {
    private static final EntityType<WitherSkeleton> TYPE = new EntityType<>("wither_skeleton", 0.7F, 2.4F);
    private final ServerLevel level = serverLevel();

    /**
     * Takes the level as a parameter, so the same helper can build a client-level copy of the
     * shooter.
     */
    private static WitherSkeleton mob(Level level, double z, ItemStack gun) {
        WitherSkeleton mob = new WitherSkeleton(TYPE, level);
        mob.m_6034_(0, 0, z);
        mob.m_21008_(InteractionHand.MAIN_HAND, gun);
        level.m_7967_(mob);
        return mob;
    }

    private static ItemStack withAmmo(ItemStack gun, int ammo) {
        GunItem.setAmmo(gun, GunItem.getFireModeInstance(gun), ammo);
        return gun;
    }

    private static int ammo(ItemStack gun) {
        return GunItem.getAmmo(gun, GunItem.getFireModeInstance(gun));
    }

    @Test
    void hitScanShotHurtsWithFalloffPlaysSendsTracersAndSpendsARound() {
        EffectRegistry.register("mob_test_tracer", () -> new DetachedProjectileEffect.Builder().withName("mob_test_tracer"));
        // Damage is 10, the maximum shooting distance is 20, and the tracer effect is tied to the
        // HIT_SCAN_ACQUIRED phase. The gun starts with 5 rounds.
        ItemStack gun = withAmmo(new ItemStack(new GunItem.Builder().withDamage(10).withMaxShootingDistance(20)
                .withFireSound("crossbow_firing").withEffect(GunItem.FirePhase.HIT_SCAN_ACQUIRED, "mob_test_tracer").build()), 5);
        WitherSkeleton shooter = mob(level, 0, gun);
        // The target stands at z 20.35, just past the 20-block limit, so the damage reaching it
        // depends on falloff.
        WitherSkeleton target = mob(level, 20.35, ItemStack.f_41583_);
        ServerPlayer near = serverPlayer(level);
        // Two server players are added. One at x 5 is near the shot, and one at x 200 is far away,
        // so only one of them should get a tracer.
        near.m_6034_(5, 0, 0);
        serverPlayer(level).m_6034_(200, 0, 0);
        clientPlayer();
        ClientLevel client = net.minecraft.client.Minecraft.m_91087_().f_91073_;
        // A skeleton on the client level is given the shooter's id through m_20234_. The client
        // then has an entity with the same id as the shooter.
        mob(client, 0, gun).m_20234_(shooter.m_19879_());
        // Packets sent during setup are dropped, so only those sent by tryFire are counted.
        ModNetwork.CHANNEL.sent.clear();

        assertTrue(tryFire(shooter, gun));

        // The expected health works out to 20 − 10 × (1 − 0.5^6) = 20 − 9.84375 ≈ 10.16, allowing
        // a 0.01 margin.
        assertEquals(20 - 10 * (1 - Math.pow(0.5, 6)), target.m_21223_(), 0.01);
        assertTrue(target.m_21225_().m_276093_(ModDamageTypes.BULLET));
        assertSame(shooter, target.m_21225_().m_7639_());
        assertEquals(1, level.recorded("sound").size());
        // Only the player at x 5 is listed as a target of a MobTracerPacket.
        assertEquals(List.of(near), ModNetwork.CHANNEL.sent.stream()
                .filter(s -> s.message() instanceof MobTracerPacket).map(SimpleChannel.Sent::target).toList());
        // The client level must record exactly one effect, and exactly one round is spent (5 to
        // 4).
        assertEquals(1, client.recorded("effect").size());
        assertEquals(4, ammo(gun));
    }

    @Test
    void javelinLaunchesOnlyWhenTheCrosshairFindsTheTarget() {
        ItemStack javelin = withAmmo(stack("pointblank:javelin", 1), 1);
        WitherSkeleton shooter = mob(level, 0, javelin);
        shooter.m_6710_(mob(level, 10, ItemStack.f_41583_));
        // A blocker at z 5 stands between the shooter at z 0 and the target at z 10. The javelin
        // must refuse to launch and keep its single round.
        WitherSkeleton blocker = mob(level, 5, ItemStack.f_41583_);
        assertFalse(tryFire(shooter, javelin));
        assertEquals(1, ammo(javelin));
        // Once the blocker has had m_146870_ called on it, the launch succeeds, the round count
        // reaches 0 and exactly one SlowProjectile is in the level.
        blocker.m_146870_();
        assertTrue(tryFire(shooter, javelin));
        assertEquals(0, ammo(javelin));
        assertEquals(1, level.getEntities().stream().filter(e -> e instanceof SlowProjectile).count());
    }

    @Test
    void noShotOnTheClientWithoutAUsableGunOrWithoutRangeOrDamage() {
        // A shooter in a fresh ClientLevel gets false even with a real m4a1. After that, each call
        // uses a server shooter with one of these: an empty stack, a disabled gun, a zero shooting
        // distance, or zero damage, and each must return false.
        assertFalse(tryFire(mob(new ClientLevel(), 0, ItemStack.f_41583_), stack("pointblank:m4a1", 1)));
        WitherSkeleton shooter = mob(level, 0, ItemStack.f_41583_);
        assertFalse(tryFire(shooter, ItemStack.f_41583_));
        assertFalse(tryFire(shooter, new ItemStack(new GunItem.Builder().withEnabled(false).build())));
        assertFalse(tryFire(shooter, new ItemStack(new GunItem.Builder().withMaxShootingDistance(0).build())));
        assertFalse(tryFire(shooter, new ItemStack(new GunItem.Builder().withDamage(0).build())));
    }

    @Test
    void unlimitedCapacityIsNeverSpentAndReloadFillsTheMode() {
        // With Integer.MAX_VALUE capacity, a successful shot leaves the count at 5.
        ItemStack unlimited = withAmmo(new ItemStack(new GunItem.Builder().withMaxAmmoCapacity(Integer.MAX_VALUE).build()), 5);
        assertTrue(tryFire(mob(level, 0, unlimited), unlimited));
        assertEquals(5, ammo(unlimited));
        ItemStack m4 = withAmmo(stack("pointblank:m4a1", 1), 12);
        // Reloading an m4a1 from 12 rounds fills it to its 30 capacity and returns the 18 rounds
        // added (30 − 12).
        assertEquals(18, GunMobHandler.reload(m4, GunItem.getFireModeInstance(m4)));
        assertEquals(30, ammo(m4));
    }

    @Test
    void cooldownIsAMinuteOverTheRpmAndEndlessAtZero() {
        GunItem.Builder automatic = new GunItem.Builder().withFireModes(FireMode.AUTOMATIC);
        // 600 RPM gives 60 s / 600 = 0.1 s, which is 100,000,000 ns, so the duration is in
        // nanoseconds. RPM 0 must give Long.MAX_VALUE rather than dividing by zero.
        assertEquals(100_000_000L, GunMobHandler.getFireCooldownDuration(new ItemStack(automatic.withRpm(600).build()), 0));
        assertEquals(Long.MAX_VALUE, GunMobHandler.getFireCooldownDuration(new ItemStack(automatic.withRpm(0).build()), 0));
    }
}
