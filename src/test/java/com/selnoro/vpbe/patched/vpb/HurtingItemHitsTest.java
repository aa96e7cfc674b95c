/*
 * Checks what happens when a gun's hit lands: damage and its source on a living target, the hit
 * marker packet sent to a shooting player, and the block-hit path. That path posts a cancelable
 * event before particles, explosion and projectile removal. A static Forge listener records every
 * `BlockHitEvent` and cancels those fired for `canceller`, so one test can compare the normal and
 * cancelled paths. Level, player and gun are instance fields, so each test gets fresh ones.
 */
package com.selnoro.vpbe.patched.vpb;

import static org.junit.jupiter.api.Assertions.*;

import com.selnoro.vpbe.GameFixture;
import com.selnoro.vpbe.client.HitmarkerManager;
import com.selnoro.vpbe.client.HitmarkerType;
import com.selnoro.vpbe.init.ModDamageTypes;
import com.selnoro.vpbe.init.ModNetwork;
import com.selnoro.vpbe.network.HitmarkerPacket;
import com.vicmatskiv.pointblank.entity.SlowProjectile;
import com.vicmatskiv.pointblank.event.BlockHitEvent;
import com.vicmatskiv.pointblank.item.ExplosionDescriptor;
import com.vicmatskiv.pointblank.item.GunItem;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class HurtingItemHitsTest {
    /**
     * An `Animal` type under the name "zombie" with fixed width and height, shared by all targets.
     */
    private static final EntityType<Animal> ZOMBIE = new EntityType<>("zombie", 0.6F, 1.95F);
    /**
     * Static and never cleared, so it holds events from every test; assertions read only the
     * newest entry.
     */
    private static final List<BlockHitEvent> seen = new ArrayList<>();
    /**
     * Events whose player is this entity are cancelled; it stays null until the block-hit test
     * sets it.
     */
    private static LivingEntity canceller;

    @SubscribeEvent
    public static void onBlockHit(BlockHitEvent event) {
        seen.add(event);
        if (event.getPlayer() == canceller) event.setCanceled(true);
    }

    /**
     * Runs once before any test, so the static handler is registered a single time for the class.
     */
    @BeforeAll
    static void listen() {
        GameFixture.start();
        MinecraftForge.EVENT_BUS.register(HurtingItemHitsTest.class);
    }

    private final ServerLevel level = GameFixture.serverLevel();
    private final ServerPlayer player = GameFixture.serverPlayer(level);
    private final GunItem gun = (GunItem) GameFixture.item("pointblank:m4a1");

    /**
     * Places a target 3 blocks along x with the given health and adds it to the level, so the shot
     * and any kill happen on a live entity.
     */
    private Animal target(float health) {
        Animal target = new Animal(ZOMBIE, level);
        target.m_6034_(3, 0, 0);
        target.m_21153_(health);
        level.m_7967_(target);
        return target;
    }

    /**
     * A head shot aims at the target's eye height, a body shot 0.5 above its feet; the return
     * value is the damage dealt.
     */
    private float shoot(LivingEntity shooter, LivingEntity target, boolean head) {
        Vec3 at = target.m_20182_().m_82520_(0, head ? target.m_20192_() : 0.5, 0);
        return gun.hurtEntity(shooter, new EntityHitResult(target, at), null, new ItemStack(gun));
    }

    /**
     * The M4A1 deals 5.0 bullet damage, and the damage source names the player as attacker.
     */
    @Test
    void playerShotDealsBulletDamage() {
        Animal target = target(20);
        assertEquals(5.0F, shoot(player, target, false));
        assertTrue(target.m_21225_().m_276093_(ModDamageTypes.BULLET));
        assertSame(player, target.m_21225_().m_7639_());
    }

    /**
     * 5 damage against 20 health is a plain hit and against 5 a kill, with head variants for
     * eye-height shots. Exactly one packet goes to the shooter, even with a second player in the
     * level.
     */
    @ParameterizedTest
    @CsvSource({"false, 20, HIT", "false, 5, KILL", "true, 20, HEADSHOT", "true, 5, HEADSHOT_KILL"})
    void hitSendsMarkerToShooter(boolean head, float health, HitmarkerType expected) {
        int before = ModNetwork.CHANNEL.sent.size();
        GameFixture.serverPlayer(level);
        shoot(player, target(health), head);
        assertEquals(before + 1, ModNetwork.CHANNEL.sent.size());
        var sent = ModNetwork.CHANNEL.sent.get(before);
        assertSame(player, sent.target());
        assertInstanceOf(HitmarkerPacket.class, sent.message());
        assertEquals(expected, HitmarkerManager.getType());
    }

    /**
     * A target at 0 health takes 0.0 and gets no marker. A mob shooter still deals 5.0, but no
     * packet is sent.
     */
    @Test
    void noMarkerForZeroDamageOrMobShooter() {
        int before = ModNetwork.CHANNEL.sent.size();
        assertEquals(0.0F, shoot(player, target(0), false));
        assertEquals(5.0F, shoot(target(20), target(20), false));
        assertEquals(before, ModNetwork.CHANNEL.sent.size());
    }

    /**
     * The posted event carries the projectile. One particle follows, and the explosion sits
     * exactly on the hit point. The projectile is then discarded.
     */
    @Test
    void blockHitPostsEventThenParticlesExplosionAndDiscard() {
        GunItem boom = new GunItem.Builder().withName("boom").withExplosion(new ExplosionDescriptor(2.0F, false)).build();
        Vec3 at = new Vec3(4.5, 1.2, 0.3);
        BlockHitResult hit = new BlockHitResult(at, Direction.UP, new BlockPos(4, 1, 0), false);
        SlowProjectile projectile = new SlowProjectile(level, boom);
        boom.handleBlockHit(player, hit, projectile);
        assertSame(projectile, seen.get(seen.size() - 1).getProjectile());
        assertEquals(1, level.recorded("particle").size());
        assertEquals(0.0, at.m_82554_(level.recorded("explosion").get(0).pos()));
        assertTrue(projectile.m_213877_());

        // In a separate level the canceller's event is cancelled, so that level records nothing
        // and the projectile stays alive.
        ServerLevel other = GameFixture.serverLevel();
        canceller = GameFixture.serverPlayer(other);
        SlowProjectile kept = new SlowProjectile(other, boom);
        boom.handleBlockHit(canceller, hit, kept);
        assertTrue(other.recorded.isEmpty());
        assertFalse(kept.m_213877_());
    }
}
