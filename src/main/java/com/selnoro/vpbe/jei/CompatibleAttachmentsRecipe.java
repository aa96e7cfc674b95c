package com.selnoro.vpbe.jei;

import com.vicmatskiv.pointblank.item.GunItem;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public record CompatibleAttachmentsRecipe(ItemStack gun, List<ItemStack> attachments) {
    /**
     * We ensure that the provided gun stack is initialized before use when it's an instance of {@link GunItem}
     */
    public CompatibleAttachmentsRecipe(ItemStack gun, List<ItemStack> attachments) {
        this.gun = gun.m_41777_();
        if (this.gun.m_41720_() instanceof GunItem) {
            GunItem.initStackForCrafting(this.gun);
        }
        // The attachments list is stored as given, not copied.
        this.attachments = attachments;
    }

    /**
     * Returns the stack set up in the constructor. For a GunItem, it has already been passed
     * through initStackForCrafting.
     */
    public ItemStack getInitializedStack() {
        return this.gun;
    }
}
