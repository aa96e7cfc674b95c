package com.selnoro.vpbe.util;

import com.selnoro.vpbe.level.item.AmmoPouchItem;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class CuriosHelper {

    private CuriosHelper() {}

    /**
     * Retrieves the AmmoPouchItem in the first "belt" Curios slot.
     *
     * @param player The player
     * @return The belt AmmoPouchItem stack, or EMPTY if none equipped.
     */
    public static ItemStack getBeltPouch(Player player) {
        // Only index 0 of the "belt" slot is checked. The fallback is returned when there is no
        // Curios inventory, the slot is empty, or it holds something other than an AmmoPouchItem.
        LazyOptional<ICuriosItemHandler> itemHandler = CuriosApi.getCuriosInventory(player);
        return itemHandler
                .resolve()
                .flatMap(handler -> handler.findCurio("belt", 0))
                .map(SlotResult::stack)
                .filter(stack -> stack.m_41720_() instanceof AmmoPouchItem)
                .orElse(ItemStack.f_41583_);
    }
}
