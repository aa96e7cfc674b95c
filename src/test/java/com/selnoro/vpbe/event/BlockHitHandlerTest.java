/*
 * Fires handleBlockHit from an m4a1 at placed blocks and checks the server-side effects: glass
 * removed, a sculk sensor powered, a bell sound recorded, a beehive emptied and bees within some
 * distance given a value of 300; a mob shooter releases bees with no target, and on a client level
 * the same hits change nothing.
 */
package com.selnoro.vpbe.event;

import static org.junit.jupiter.api.Assertions.*;

import com.selnoro.vpbe.GameFixture;
import com.vicmatskiv.pointblank.item.GunItem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class BlockHitHandlerTest {
    /**
     * One EntityType, with its name and size, is shared by every bee the tests make.
     */
    private static final EntityType<Bee> BEE = new EntityType<>("bee", 0.7F, 0.6F);
    /**
     * Blocks sit in a row along x, with the hive at x = 10 set apart from the others.
     */
    private static final BlockPos GLASS = new BlockPos(1, 0, 0);
    private static final BlockPos SENSOR = new BlockPos(2, 0, 0);
    private static final BlockPos BELL = new BlockPos(3, 0, 0);
    private static final BlockPos HIVE = new BlockPos(10, 0, 0);

    private static void place(Level level, BlockPos pos, Block block) {
        level.m_46597_(pos, block.m_49966_());
    }

    private static void hit(LivingEntity shooter, BlockPos pos) {
        GunItem gun = (GunItem) GameFixture.item("pointblank:m4a1");
        // Every hit uses the same gun item, the WEST face and a null third argument; only shooter
        // and position vary.
        gun.handleBlockHit(shooter, new BlockHitResult(Vec3.m_82512_(pos), Direction.WEST, pos, false), null);
    }

    private static Bee bee(Level level, double x) {
        Bee bee = new Bee(BEE, level);
        bee.m_6034_(x, 0, 0);
        return bee;
    }

    @Test
    void serverHitsBreakActivateRingAndAngerBees() {
        ServerLevel level = GameFixture.serverLevel();
        LivingEntity player = GameFixture.serverPlayer(level);
        place(level, GLASS, Blocks.GLASS);
        place(level, SENSOR, Blocks.SCULK_SENSOR);
        place(level, BELL, Blocks.BELL);
        place(level, HIVE, Blocks.BEEHIVE);
        // The bee is added straight into the hive's stored list, so releasing it is left to the
        // hit handler.
        BeehiveBlockEntity hive = (BeehiveBlockEntity) level.m_7702_(HIVE);
        Bee inside = bee(level, 0);
        hive.stored.add(inside);
        // The bees made with 13.5 and 17 bracket the distance a hive hit reaches: the first must
        // end at 300, the second at 0.
        Bee near = bee(level, 13.5);
        Bee far = bee(level, 17);
        level.m_7967_(near);
        level.m_7967_(far);

        // Each block is hit once, glass, sensor, bell and then hive.
        for (BlockPos pos : new BlockPos[] {GLASS, SENSOR, BELL, HIVE}) hit(player, pos);

        assertTrue(level.m_8055_(GLASS).m_60795_());
        // The sculk sensor hit sets power 15.
        assertEquals(15, level.m_8055_(SENSOR).power());
        // Across all four hits exactly one sound entry is recorded.
        assertEquals(1, level.recorded("sound").size());
        assertTrue(hive.stored.isEmpty());
        // The bee released from the hive and the nearer outside bee get 300 from m_6784_, and the
        // farther one keeps 0.
        assertEquals(300, inside.m_6784_());
        assertEquals(300, near.m_6784_());
        assertEquals(0, far.m_6784_());
    }

    @Test
    void aMobsShotIntoAHiveReleasesAngryBeesWithNoTarget() {
        ServerLevel level = GameFixture.serverLevel();
        WitherSkeleton mob = new WitherSkeleton(new EntityType<>("wither_skeleton", 0.7F, 2.4F), level);
        place(level, HIVE, Blocks.BEEHIVE);
        BeehiveBlockEntity hive = (BeehiveBlockEntity) level.m_7702_(HIVE);
        Bee inside = bee(level, 0);
        hive.stored.add(inside);
        hit(mob, HIVE);
        // With a mob as shooter the released bee still gets 300, but m_5448_ must stay null.
        assertEquals(300, inside.m_6784_());
        assertNull(inside.m_5448_());
    }

    @Test
    void clientHitsDoNothing() {
        LivingEntity player = GameFixture.clientPlayer();
        Level level = player.m_9236_();
        place(level, GLASS, Blocks.GLASS);
        place(level, SENSOR, Blocks.SCULK_SENSOR);
        place(level, BELL, Blocks.BELL);
        // No hive is placed here; the three hits on a client level must leave the glass in place,
        // sensor power at 0 and nothing recorded.
        for (BlockPos pos : new BlockPos[] {GLASS, SENSOR, BELL}) hit(player, pos);
        assertFalse(level.m_8055_(GLASS).m_60795_());
        assertEquals(0, level.m_8055_(SENSOR).power());
        assertTrue(level.recorded.isEmpty());
    }
}
