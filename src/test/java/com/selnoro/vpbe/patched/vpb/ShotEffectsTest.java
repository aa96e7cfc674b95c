/*
 * Checks the side effects of firing and exploding. An unsuppressed shot sends virtual-light
 * packets to nearby players, emits a gunfire game event and angers nearby animals. A suppressor
 * stops all of that and loses durability until it breaks. `shoot` drives `hitScanTarget` with a
 * fixed block hit at the origin, and `light` decodes each packet back into its light level and
 * duration. Explosions started through the invoker with no entity are checked the same way.
 */
package com.selnoro.vpbe.patched.vpb;

import com.selnoro.vpbe.mixin.vpb.HurtingItemInvoker;
import static com.selnoro.vpbe.GameFixture.item;
import static com.selnoro.vpbe.GameFixture.serverLevel;
import static com.selnoro.vpbe.GameFixture.serverPlayer;
import static com.selnoro.vpbe.GameFixture.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnoro.vpbe.init.ModGameEvents;
import com.selnoro.vpbe.init.ModNetwork;
import com.selnoro.vpbe.network.VirtualLightPacket;
import com.selnoro.vpbe.util.AttachmentHelper;
import com.vicmatskiv.pointblank.attachment.Attachments;
import com.vicmatskiv.pointblank.item.ExplosionDescriptor;
import com.vicmatskiv.pointblank.item.GunItem;

import io.netty.buffer.Unpooled;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.simple.SimpleChannel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class ShotEffectsTest {

    /**
     * The block hit at the origin facing up stands in for where the shot lands, so only the side
     * effects of firing are observed.
     */
    private static void shoot(ServerPlayer shooter, ItemStack gun) {
        ((GunItem) gun.m_41720_()).hitScanTarget(shooter, gun, 0, 0,
                BlockHitResult.m_82426_(Vec3.f_82478_, Direction.UP, new BlockPos(0, 0, 0)), 100, List.of(), false);
    }

    /**
     * Places a cow-sized animal at the given z with x and y at 0, so tests set its distance from
     * the shooter along z.
     */
    private static Animal animalAt(ServerLevel level, double z) {
        Animal animal = new Animal(new EntityType<Animal>("cow", 0.9F, 1.4F), level);
        animal.m_6034_(0, 0, z);
        level.m_7967_(animal);
        return animal;
    }

    /** Light level and ticks as the packet carries them. */
    private static int[] light(SimpleChannel.Sent sent) {
        // The packet encodes its position as three doubles first; skipping them leaves the two
        // unsigned bytes that follow.
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        ((VirtualLightPacket) sent.message()).encode(buf);
        buf.readDouble();
        buf.readDouble();
        buf.readDouble();
        return new int[] {buf.readUnsignedByte(), buf.readUnsignedByte()};
    }

    /**
     * The muzzle is taken 0.2 below eye height and 0.7 forward. A player exactly 32 blocks from it
     * receives the light packet, while one at 32.01 does not. The targets list shooter first, then
     * that player.
     */
    @Test
    void unsuppressedShotLightsAlertsAndAngersAnimals() {
        ServerLevel level = serverLevel();
        ServerPlayer shooter = serverPlayer(level);
        Vec3 muzzle = new Vec3(0, shooter.m_20192_() - 0.2, 0.7);
        ServerPlayer atEdge = serverPlayer(level);
        atEdge.m_6034_(muzzle.f_82479_ + 32, muzzle.f_82480_, muzzle.f_82481_);
        ServerPlayer beyond = serverPlayer(level);
        beyond.m_6034_(muzzle.f_82479_ + 32.01, muzzle.f_82480_, muzzle.f_82481_);
        Animal near = animalAt(level, 10);
        Animal far = animalAt(level, 20);
        ModNetwork.CHANNEL.sent.clear();

        shoot(shooter, stack("pointblank:m4a1", 1));

        assertEquals(List.of(shooter, atEdge), ModNetwork.CHANNEL.sent.stream().map(SimpleChannel.Sent::target).toList());
        int[] light = light(ModNetwork.CHANNEL.sent.get(0));
        // The light level may be either 6 or 3; the duration is 2 ticks.
        assertTrue(light[0] == 6 || light[0] == 3);
        assertEquals(2, light[1]);
        Level.Recorded event = level.recorded("game_event").get(0);
        assertSame(ModGameEvents.GUNFIRE.get(), event.what());
        assertSame(shooter, event.source());
        // The animal 10 blocks away records the shooter as its attacker; the one at 20 does not.
        assertSame(shooter, near.m_21188_());
        assertNull(far.m_21188_());
    }

    /**
     * A suppressed shot sends no packet, emits no game event and angers no animal, but damages the
     * suppressor by 1. After 29 shots the damage is 29, and the 30th removes the attachment and
     * clears the cached suppressor flag.
     */
    @Test
    void suppressedShotsDoNothingButWearTheSuppressorOut() {
        ServerLevel level = serverLevel();
        ServerPlayer shooter = serverPlayer(level);
        Animal near = animalAt(level, 5);
        ItemStack gun = stack("pointblank:m4a1", 1);
        Attachments.addAttachment(gun, stack("pointblank:ar_suppressor", 1));
        ModNetwork.CHANNEL.sent.clear();

        shoot(shooter, gun);

        assertTrue(ModNetwork.CHANNEL.sent.isEmpty());
        assertTrue(level.recorded("game_event").isEmpty());
        assertNull(near.m_21188_());
        assertEquals(1, AttachmentHelper.getSuppressorStack(gun).m_41773_());

        for (int i = 1; i < 29; i++) shoot(shooter, gun);
        assertEquals(29, AttachmentHelper.getSuppressorStack(gun).m_41773_());
        shoot(shooter, gun);
        assertTrue(Attachments.getAttachments(gun, true).isEmpty());
        assertFalse(AttachmentHelper.isSuppressorCached(gun));
    }

    /**
     * A new suppressor shows no damage bar, and setting its damage to 1 makes the bar appear. The
     * precision scope reports 0 max damage.
     */
    @Test
    void suppressorsHave30DurabilityAndABarOnceDamaged() {
        Item suppressor = item("pointblank:ar_suppressor");
        ItemStack worn = new ItemStack(suppressor);
        worn.m_41721_(1);

        assertEquals(30, suppressor.getMaxDamage(new ItemStack(suppressor)));
        assertFalse(suppressor.m_142522_(new ItemStack(suppressor)));
        assertTrue(suppressor.m_142522_(worn));
        assertEquals(0, item("pointblank:precisionscope").getMaxDamage(new ItemStack(suppressor)));
    }

    /**
     * Power 3.0 uses the javelin, and the other powers use a built gun with that explosion. The
     * rows expect light 6 for 3.0, 1 for 0.2 and 15 for 10.0, always lasting 15 ticks. The only
     * nearby player, 3 blocks from the blast, receives the single packet, and the game event sits
     * at block (5, 64, 8).
     */
    @ParameterizedTest
    @CsvSource({"3.0, 6", "0.2, 1", "10.0, 15"})
    void explosionWithoutAnEntityLightsNearbyPlayersAndEmitsAnEvent(float power, int expectedLight) {
        Item gun = power == 3.0F ? item("pointblank:javelin")
                : new GunItem.Builder().withName("boom").withExplosion(new ExplosionDescriptor(power, false)).build();
        ServerLevel level = serverLevel();
        ServerPlayer nearby = serverPlayer(level);
        nearby.m_6034_(5, 64, 5);
        ModNetwork.CHANNEL.sent.clear();

        ((HurtingItemInvoker) gun).invokeExplode(level, null, null, 5, 64, 8);

        assertEquals(1, ModNetwork.CHANNEL.sent.size());
        assertSame(nearby, ModNetwork.CHANNEL.sent.get(0).target());
        assertEquals(expectedLight, light(ModNetwork.CHANNEL.sent.get(0))[0]);
        assertEquals(15, light(ModNetwork.CHANNEL.sent.get(0))[1]);
        Level.Recorded event = level.recorded("game_event").get(0);
        assertSame(GameEvent.f_157812_, event.what());
        assertEquals(new BlockPos(5, 64, 8), BlockPos.m_274446_(event.pos()));
    }
}
