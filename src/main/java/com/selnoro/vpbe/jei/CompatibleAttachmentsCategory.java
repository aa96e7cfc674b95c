/*
 * JEI recipe category that shows one gun in an input slot centred on the top row and its
 * attachments as output slots in a grid below, nine per row; the recipe type constant ties
 * registration and lookups together, and the background is a blank 162 by 90 area.
 */
package com.selnoro.vpbe.jei;

import com.selnoro.vpbe.PointBlankExpanded;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Shows a gun with, below it, the attachments it accepts, nine to a row.
 */
public class CompatibleAttachmentsCategory implements IRecipeCategory<CompatibleAttachmentsRecipe> {
    public static final RecipeType<CompatibleAttachmentsRecipe> COMPATIBLE_ATTACHMENTS_RECIPE_TYPE =
            RecipeType.create(PointBlankExpanded.MOD_ID, "compatible_attachments", CompatibleAttachmentsRecipe.class);

    private static final int COLUMNS = 9;
    private static final int SLOT_SIZE = 18;

    private final IDrawable background;

    public CompatibleAttachmentsCategory(IGuiHelper guiHelper) {
        // Width is nine 18-pixel columns; height is five 18-pixel rows, the gun row plus four
        // attachment rows.
        this.background = guiHelper.createBlankDrawable(COLUMNS * SLOT_SIZE, SLOT_SIZE * 5);
    }

    @Override
    public RecipeType<CompatibleAttachmentsRecipe> getRecipeType() {
        return COMPATIBLE_ATTACHMENTS_RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237115_("jei.pointblank_expanded.compatible_attachments");
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public IDrawable getIcon() {
        return null;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, CompatibleAttachmentsRecipe recipe, IFocusGroup focuses) {
        // Integer division 9 / 2 = 4 puts the gun over the fifth column at x = 73; the +1 insets
        // the slot inside its 18-pixel cell.
        builder.addSlot(RecipeIngredientRole.INPUT, (COLUMNS / 2) * SLOT_SIZE + 1, 1).addItemStack(recipe.getInitializedStack());
        List<ItemStack> attachments = recipe.attachments();
        for (int i = 0; i < attachments.size(); i++) {
            // Attachment i goes to column i % 9 and row 1 + i / 9, with 5 extra pixels below the
            // gun row; for i = 10 that is x = 19, y = 41.
            builder.addSlot(RecipeIngredientRole.OUTPUT, (i % COLUMNS) * SLOT_SIZE + 1, (1 + i / COLUMNS) * SLOT_SIZE + 5)
                    .addItemStack(attachments.get(i));
        }
    }
}
