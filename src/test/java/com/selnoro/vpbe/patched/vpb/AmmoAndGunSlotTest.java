/*
 * Checks how an ammo pouch worn in the Curios belt slot works with gun reloading, and how a
 * secondary click unloads a gun's rounds into an inventory slot. The helpers build a worn pouch, a
 * gun with a set round count and a pre-filled slot. They read counts back through the same static
 * `AmmoPouchItem` and `GunItem` accessors the tests assert on. Each test creates its own server
 * level and player, so pouch contents and inventories are not carried over between tests.
 */
package com.selnoro.vpbe.patched.vpb;

import static com.selnoro.vpbe.GameFixture.item;
import static com.selnoro.vpbe.GameFixture.serverLevel;
import static com.selnoro.vpbe.GameFixture.serverPlayer;
import static com.selnoro.vpbe.GameFixture.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnoro.vpbe.init.ModItems;
import com.selnoro.vpbe.level.item.AmmoPouchItem;
import com.vicmatskiv.pointblank.item.FireModeInstance;
import com.vicmatskiv.pointblank.item.GunItem;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;

class AmmoAndGunSlotTest {

    /**
     * Equips a new pouch in belt slot 0 and returns that same stack, so later `addAmmo` calls on
     * it change what the equipped curio holds.
     */
    private static ItemStack wearPouch(Player player, String ammo, int count) {
        ItemStack pouch = new ItemStack(ModItems.AMMO_POUCH.get());
        // A count of zero leaves the pouch empty instead of storing an empty stack.
        if (count > 0) AmmoPouchItem.addAmmo(pouch, stack(ammo, count));
        CuriosApi.getCuriosInventory(player).resolve().get().setEquippedCurio("belt", 0, pouch);
        return pouch;
    }

    /**
     * Size of the single stored ammo stack, so an empty pouch reads 0.
     */
    private static int stored(ItemStack pouch) {
        return AmmoPouchItem.getStoredAmmo(pouch).m_41613_();
    }

    /**
     * Sets the magazine of the stack's current fire mode; guns with several modes are only loaded
     * for the one `getFireModeInstance` returns.
     */
    private static ItemStack loaded(GunItem gun, int rounds) {
        ItemStack stack = new ItemStack(gun);
        GunItem.setAmmo(stack, GunItem.getFireModeInstance(stack), rounds);
        return stack;
    }

    private static int rounds(ItemStack gun) {
        return GunItem.getAmmo(gun, GunItem.getFireModeInstance(gun));
    }

    /**
     * The value returned by `reloadGun` is the gun's round count after the reload; the tests
     * compare it with the 30-round M4A1 magazine.
     */
    private static int reload(ItemStack gun, Player player) {
        FireModeInstance mode = GunItem.getFireModeInstance(gun);
        return ((GunItem) gun.m_41720_()).reloadGun(gun, player, mode);
    }

    /**
     * Puts the stack straight into a bare slot, so unload tests start from a slot that already
     * holds items.
     */
    private static Slot slotWith(ItemStack stack) {
        Slot slot = new Slot();
        slot.m_5852_(stack);
        return slot;
    }

    /**
     * Using held ammo moves only what fits: the pouch holds 250 and takes 6 more to reach 256,
     * leaving 40 - 6 = 34 in hand. The first recorded sound must be the one asserted.
     */
    @Test
    void usingAmmoStoresWhatFitsInTheBeltPouch() {
        ServerLevel level = serverLevel();
        ServerPlayer player = serverPlayer(level);
        ItemStack pouch = wearPouch(player, "pointblank:ammo556", 250);
        ItemStack held = stack("pointblank:ammo556", 40);
        player.m_21008_(InteractionHand.MAIN_HAND, held);

        held.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);

        assertEquals(256, stored(pouch));
        assertEquals(34, held.m_41613_());
        assertEquals(SoundEvents.f_184215_, level.recorded("sound").get(0).what());
    }

    @Test
    void taggedAmmoStacksTo16() {
        // Bolts tagged for 16 stack to 16, while ordinary ammo keeps the usual 64.
        assertEquals(16, stack("pointblank:expanded/bolt", 1).m_41741_());
        assertEquals(64, stack("pointblank:ammo556", 1).m_41741_());
    }

    /**
     * The gun holds 12 of 30 and lacks 18. The pouch's 25 covers that, leaving 25 - 18 = 7, and
     * the inventory's 20 rounds stay untouched.
     */
    @Test
    void aFullTopUpFromThePouchReplacesTheGunsReload() {
        ServerPlayer player = serverPlayer(serverLevel());
        ItemStack pouch = wearPouch(player, "pointblank:ammo556", 25);
        ItemStack inInventory = stack("pointblank:ammo556", 20);
        player.inventory.add(inInventory);
        ItemStack gun = loaded((GunItem) item("pointblank:m4a1"), 12);

        assertEquals(30, reload(gun, player));
        assertEquals(7, stored(pouch));
        assertEquals(20, inInventory.m_41613_());
    }

    /**
     * The pouch's 10 cannot cover the 18 missing, so it is emptied and the gun's own reload takes
     * the other 8 from the inventory (20 - 8 = 12). In creative the pouch stays at 10 even though
     * the gun fills from 0 to 30.
     */
    @Test
    void aPartialTopUpLetsTheGunReloadAndCreativeSkipsThePouch() {
        ServerPlayer player = serverPlayer(serverLevel());
        ItemStack pouch = wearPouch(player, "pointblank:ammo556", 10);
        ItemStack inInventory = stack("pointblank:ammo556", 20);
        player.inventory.add(inInventory);
        GunItem m4a1 = (GunItem) item("pointblank:m4a1");

        assertEquals(30, reload(loaded(m4a1, 12), player));
        assertEquals(0, stored(pouch));
        assertEquals(12, inInventory.m_41613_());

        ServerPlayer creative = serverPlayer(serverLevel());
        creative.creative = true;
        ItemStack kept = wearPouch(creative, "pointblank:ammo556", 10);
        assertEquals(30, reload(loaded(m4a1, 0), creative));
        assertEquals(10, stored(kept));
    }

    /**
     * With 5 rounds in the inventory and 10 in the pouch, the check returns 15. Once the pouch
     * holds 100, it returns 18, which is exactly 30 - 12, the amount the magazine lacks.
     */
    @Test
    void theReloadCheckCountsThePouchUpToWhatTheMagazineLacks() {
        GunItem m4a1 = (GunItem) item("pointblank:m4a1");
        ItemStack gun = loaded(m4a1, 12);
        FireModeInstance mode = GunItem.getFireModeInstance(gun);
        ServerPlayer player = serverPlayer(serverLevel());
        player.inventory.add(stack("pointblank:ammo556", 5));
        ItemStack pouch = wearPouch(player, "pointblank:ammo556", 10);

        assertEquals(15, m4a1.canReloadGun(gun, player, mode));
        AmmoPouchItem.addAmmo(pouch, stack("pointblank:ammo556", 90));
        assertEquals(18, m4a1.canReloadGun(gun, player, mode));
    }

    /**
     * A secondary click on an empty slot moves all 30 rounds out as one ammo556 stack and leaves
     * the magazine at 0.
     */
    @Test
    void unloadsAGunIntoAnEmptySlot() {
        ItemStack gun = loaded((GunItem) item("pointblank:m4a1"), 30);
        Slot slot = new Slot();

        assertTrue(gun.m_41720_().m_142207_(gun, slot, ClickAction.SECONDARY, serverPlayer(serverLevel())));
        assertEquals(item("pointblank:ammo556"), slot.m_7993_().m_41720_());
        assertEquals(30, slot.m_7993_().m_41613_());
        assertEquals(0, rounds(gun));
    }

    /**
     * A slot already holding 60 of the same ammo takes only 4 to reach 64, so the gun drops from
     * 30 to 26. A slot with a different ammo makes the click return false and changes neither
     * side. The m4sopmodii unloads as ammo556.
     */
    @Test
    void unloadFillsTheSameAmmoSkipsOtherItemsAndCreativeAmmo() {
        ServerPlayer player = serverPlayer(serverLevel());
        ItemStack gun = loaded((GunItem) item("pointblank:m4a1"), 30);
        Slot same = slotWith(stack("pointblank:ammo556", 60));
        assertTrue(gun.m_41720_().m_142207_(gun, same, ClickAction.SECONDARY, player));
        assertEquals(64, same.m_7993_().m_41613_());
        assertEquals(26, rounds(gun));

        Slot other = slotWith(stack("pointblank:ammo9mm", 5));
        assertFalse(gun.m_41720_().m_142207_(gun, other, ClickAction.SECONDARY, player));
        assertEquals(5, other.m_7993_().m_41613_());
        assertEquals(26, rounds(gun));

        ItemStack sopmod = loaded((GunItem) item("pointblank:m4sopmodii"), 20);
        Slot empty = new Slot();
        sopmod.m_41720_().m_142207_(sopmod, empty, ClickAction.SECONDARY, player);
        assertEquals(item("pointblank:ammo556"), empty.m_7993_().m_41720_());
    }

    /**
     * An anonymous slot whose placement check always refuses makes the unload return false, and
     * both the slot and the 30 rounds stay as they were.
     */
    @Test
    void unloadLeavesASlotThatRefusesTheAmmoAlone() {
        ItemStack gun = loaded((GunItem) item("pointblank:m4a1"), 30);
        Slot armour = new Slot() {
            @Override
            public boolean m_5857_(ItemStack stack) { return false; }
        };
        assertFalse(gun.m_41720_().m_142207_(gun, armour, ClickAction.SECONDARY, serverPlayer(serverLevel())));
        assertTrue(armour.m_7993_().m_41619_());
        assertEquals(30, rounds(gun));
    }

    /**
     * A 40-round gun firing 16-stack bolts unloads only 16 into one slot and keeps 40 - 16 = 24.
     */
    @Test
    void unloadingSixteenStackAmmoGivesAtMostSixteen() {
        // The result is discarded; it is called only for its setup effect, before the Builder
        // creates the test gun.
        serverLevel();
        GunItem boltGun = new GunItem.Builder().withName("bolt_test_gun").withMaxAmmoCapacity(40)
                .withCompatibleAmmo("expanded/bolt").build();
        ItemStack gun = loaded(boltGun, 40);
        Slot slot = new Slot();

        gun.m_41720_().m_142207_(gun, slot, ClickAction.SECONDARY, serverPlayer(serverLevel()));

        assertEquals(16, slot.m_7993_().m_41613_());
        assertEquals(24, rounds(gun));
    }
}
