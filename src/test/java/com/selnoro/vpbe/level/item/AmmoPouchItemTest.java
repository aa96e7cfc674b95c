package com.selnoro.vpbe.level.item;

import static com.selnoro.vpbe.GameFixture.serverLevel;
import static com.selnoro.vpbe.GameFixture.serverPlayer;
import static com.selnoro.vpbe.GameFixture.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnoro.vpbe.init.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class AmmoPouchItemTest {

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
}
