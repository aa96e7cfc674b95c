/*
 * Plugs into JEI to show, for each registered gun, the attachments it accepts. The plugin id comes
 * from the mod's id helper, and a single attachment category is registered using JEI's GUI helper.
 * Recipes are built by resolving every item supplier in the item registry, keeping guns with at
 * least one compatible attachment, and handing the list to JEI under that category's recipe type.
 */
package com.selnoro.vpbe.jei;

import com.selnoro.vpbe.PointBlankExpanded;
import com.vicmatskiv.pointblank.item.GunItem;
import com.vicmatskiv.pointblank.registry.ItemRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

@JeiPlugin
public final class JEIPlugin implements IModPlugin {

    @Override
    @NotNull
    public ResourceLocation getPluginUid() {
        return PointBlankExpanded.id("jei_plugin");
    }

    @Override
    public void registerCategories(final IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(
                new CompatibleAttachmentsCategory(registration.getJeiHelpers().getGuiHelper())
        );
    }

    @Override
    public void registerRecipes(@NotNull final IRecipeRegistration registration) {
        List<CompatibleAttachmentsRecipe> recipes = new ArrayList<>();
        for (Supplier<? extends Item> supplier : ItemRegistry.ITEMS.getItemsByName().values()) {
            Item item = supplier.get();
            if (item instanceof GunItem gun) {
                // Each compatible attachment becomes a one-item stack via m_5456_, and guns with
                // an empty list are skipped so no recipe carries an empty attachment list.
                List<ItemStack> attachments = gun.getCompatibleAttachments().stream().map(attachment -> new ItemStack(attachment.m_5456_())).toList();
                if (attachments.isEmpty()) continue;
                recipes.add(new CompatibleAttachmentsRecipe(new ItemStack(gun), attachments));
            }
        }

        registration.addRecipes(CompatibleAttachmentsCategory.COMPATIBLE_ATTACHMENTS_RECIPE_TYPE, recipes);
    }
}
