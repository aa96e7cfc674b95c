/*
 * Tests AmmoPouchItem through its item's handlers: the slot click (m_142207_), the cursor click
 * (m_142305_), use (m_7203_), the bar and tooltip methods, and onDestroyed. A save-and-load round
 * trip of the stack is also checked. Contents are put in with the static addAmmo and read back
 * with getStoredAmmo. GameFixture.start runs once before every test in the class.
 */
package com.selnoro.vpbe.level.item;

import static com.selnoro.vpbe.GameFixture.serverLevel;
import static com.selnoro.vpbe.GameFixture.serverPlayer;
import static com.selnoro.vpbe.GameFixture.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnoro.vpbe.GameFixture;
import com.selnoro.vpbe.init.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AmmoPouchItemTest {

    @BeforeAll
    static void start() {
        GameFixture.start();
    }

    @Test
    void storesAmmoFromASlotAndGivesItBack() {
        ServerPlayer player = serverPlayer(serverLevel());
        ItemStack pouch = new ItemStack(ModItems.AMMO_POUCH.get());
        Slot slot = new Slot();
        slot.m_5852_(stack("pointblank:ammo556", 40));

        assertTrue(pouch.m_41720_().m_142207_(pouch, slot, ClickAction.SECONDARY, player));
        assertEquals(40, AmmoPouchItem.getStoredAmmo(pouch).m_41613_());
        assertTrue(slot.m_7993_().m_41619_());

        pouch.m_41720_().m_142207_(pouch, slot, ClickAction.SECONDARY, player);
        assertEquals(40, slot.m_7993_().m_41613_());
        assertTrue(AmmoPouchItem.getStoredAmmo(pouch).m_41619_());
    }

    @Test
    void storesOnlyWhatTheSlotLetsThePlayerTake() {
        ServerPlayer player = serverPlayer(serverLevel());
        ItemStack pouch = new ItemStack(ModItems.AMMO_POUCH.get());
        // This slot refuses the player through m_8010_, so the click must leave its 40 rounds in
        // place and the pouch empty.
        Slot locked = new Slot() {
            @Override
            public boolean m_8010_(Player p) { return false; }
        };
        locked.m_5852_(stack("pointblank:ammo556", 40));
        pouch.m_41720_().m_142207_(pouch, locked, ClickAction.SECONDARY, player);
        assertEquals(40, locked.m_7993_().m_41613_());
        assertTrue(AmmoPouchItem.getStoredAmmo(pouch).m_41619_());

        List<ItemStack> taken = new ArrayList<>();
        // This slot records every stack passed to m_142406_. After the click, that hook must have
        // received all 40 rounds, and the pouch must hold 40.
        Slot result = new Slot() {
            @Override
            public void m_142406_(Player p, ItemStack stack) { taken.add(stack); }
        };
        result.m_5852_(stack("pointblank:ammo556", 40));
        pouch.m_41720_().m_142207_(pouch, result, ClickAction.SECONDARY, player);
        assertEquals(40, taken.get(0).m_41613_());
        assertEquals(40, AmmoPouchItem.getStoredAmmo(pouch).m_41613_());
    }

    /**
     * Builds a pouch that already holds count rounds of the given ammo id.
     */
    private static ItemStack pouchWith(String ammo, int count) {
        ItemStack pouch = new ItemStack(ModItems.AMMO_POUCH.get());
        AmmoPouchItem.addAmmo(pouch, stack(ammo, count));
        return pouch;
    }

    private static Slot slotWith(ItemStack stack) {
        Slot slot = new Slot();
        slot.m_5852_(stack);
        return slot;
    }

    @Test
    void holdsOneKindUpToItsCapAndRefusesBlacklistedAmmo() {
        ServerPlayer player = serverPlayer(serverLevel());
        ItemStack pouch = new ItemStack(ModItems.AMMO_POUCH.get());
        // From a slot of 300, the pouch stops at its cap of 256 and leaves 300 − 256 = 44 behind.
        Slot slot = slotWith(stack("pointblank:ammo556", 300));
        pouch.m_41720_().m_142207_(pouch, slot, ClickAction.SECONDARY, player);
        assertEquals(256, AmmoPouchItem.getStoredAmmo(pouch).m_41613_());
        assertEquals(44, slot.m_7993_().m_41613_());

        // A pouch holding 5.56 rounds refuses 9mm rounds, so both counts stay at 10.
        ItemStack mixed = pouchWith("pointblank:ammo556", 10);
        Slot other = slotWith(stack("pointblank:ammo9mm", 10));
        mixed.m_41720_().m_142207_(mixed, other, ClickAction.SECONDARY, player);
        assertEquals(10, other.m_7993_().m_41613_());
        assertEquals(10, AmmoPouchItem.getStoredAmmo(mixed).m_41613_());

        ItemStack empty = new ItemStack(ModItems.AMMO_POUCH.get());
        // Javelin rockets are refused even by an empty pouch.
        Slot rockets = slotWith(stack("pointblank:javelin_rocket", 3));
        empty.m_41720_().m_142207_(empty, rockets, ClickAction.SECONDARY, player);
        assertEquals(3, rockets.m_7993_().m_41613_());
        assertTrue(AmmoPouchItem.getStoredAmmo(empty).m_41619_());
    }

    @Test
    void countsAbove127SurviveSaveAndLoad() {
        // A pouch holding 200 is saved with m_41739_ and rebuilt with m_41712_. The count must
        // come back as 200, which is above the 127 that a signed byte can hold.
        ItemStack loaded = ItemStack.m_41712_(pouchWith("pointblank:ammo556", 200).m_41739_(new CompoundTag()));
        assertEquals(200, AmmoPouchItem.getStoredAmmo(loaded).m_41613_());
    }

    @Test
    void whatTheSlotCannotTakeGoesBackIntoThePouch() {
        ItemStack pouch = pouchWith("pointblank:ammo556", 40);
        // This slot accepts at most 10 through m_6641_. Of the pouch's 40 rounds, 10 go into the
        // slot and the other 30 stay in the pouch.
        Slot small = new Slot() {
            @Override
            public int m_6641_() { return 10; }
        };
        pouch.m_41720_().m_142207_(pouch, small, ClickAction.SECONDARY, serverPlayer(serverLevel()));
        assertEquals(10, small.m_7993_().m_41613_());
        assertEquals(30, AmmoPouchItem.getStoredAmmo(pouch).m_41613_());
    }

    @Test
    void storesAmmoFromTheCursor() {
        ServerPlayer player = serverPlayer(serverLevel());
        ItemStack pouch = new ItemStack(ModItems.AMMO_POUCH.get());
        // The pouch sits in the slot while ammo is on the cursor. All 20 rounds must move into the
        // pouch and the cursor must end up empty. A gun on the cursor is refused and the handler
        // returns false.
        Slot slot = slotWith(pouch);
        ItemStack cursor = stack("pointblank:ammo556", 20);
        assertTrue(pouch.m_41720_().m_142305_(pouch, cursor, slot, ClickAction.SECONDARY, player, null));
        assertTrue(cursor.m_41619_());
        assertEquals(20, AmmoPouchItem.getStoredAmmo(pouch).m_41613_());
        assertFalse(pouch.m_41720_().m_142305_(pouch, stack("pointblank:m4a1", 1), slot, ClickAction.SECONDARY, player, null));
    }

    @Test
    void usingThePouchDropsItsContentsWithThePlayerAsThrower() {
        ServerLevel level = serverLevel();
        ServerPlayer player = serverPlayer(level);
        ItemStack pouch = pouchWith("pointblank:ammo556", 150);
        player.m_21008_(InteractionHand.MAIN_HAND, pouch);

        // Using the pouch must drop all 150 rounds as one ItemEntity with the player as thrower,
        // and remove the pouch's tag so that m_41783_ returns null.
        pouch.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);

        ItemEntity dropped = (ItemEntity) level.getEntities().stream().filter(e -> e instanceof ItemEntity).findFirst().orElseThrow();
        assertSame(player, dropped.thrower);
        assertEquals(150, dropped.m_32055_().m_41613_());
        assertNull(pouch.m_41783_());
    }

    @Test
    void barAndTooltipShowTheContents() {
        ItemStack pouch = pouchWith("pointblank:ammo556", 128);
        // A pouch holding 128 of 256 shows a bar of width 7 in color 0x6666FF. An empty pouch
        // shows no bar.
        assertTrue(pouch.m_41720_().m_142522_(pouch));
        assertEquals(7, pouch.m_41720_().m_142158_(pouch));
        assertEquals(0x6666FF, pouch.m_41720_().m_142159_(pouch));
        ItemStack empty = new ItemStack(ModItems.AMMO_POUCH.get());
        assertFalse(empty.m_41720_().m_142522_(empty));

        List<Component> lines = new ArrayList<>();
        pouch.m_41720_().m_7373_(pouch, null, lines, null);
        empty.m_41720_().m_7373_(empty, null, lines, null);
        assertEquals("Stored: item.pointblank.ammo556 × 128 / 256", lines.get(0).getString());
        assertEquals("Stored: Empty", lines.get(1).getString());
    }

    @Test
    void spillsItsContentsWhenDestroyed() {
        ServerLevel level = serverLevel();
        // The pouch entity is never added to the level, so the first entity there must be the 90
        // spilled rounds.
        ItemEntity pouch = new ItemEntity(level, 1, 2, 3, pouchWith("pointblank:ammo556", 90));
        pouch.m_32055_().m_41720_().onDestroyed(pouch, null);
        assertEquals(90, ((ItemEntity) level.getEntities().get(0)).m_32055_().m_41613_());
    }
}
