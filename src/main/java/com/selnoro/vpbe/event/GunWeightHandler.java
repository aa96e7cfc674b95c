/*
 * Adds a negative multiplier to the f_22279_ attribute of gun items in the main-hand slot. The
 * size of the multiplier comes from the first matching tag in getSpeedPenalty. Non-gun items and
 * other slots return early, and a gun with none of the listed tags gets no modifier.
 */
package com.selnoro.vpbe.event;

import com.selnoro.vpbe.init.ModTags;
import com.vicmatskiv.pointblank.item.GunItem;

import java.util.UUID;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pointblank_expanded")
public final class GunWeightHandler {

    private GunWeightHandler() {
    }

    /**
     * One fixed UUID is used for every gun, so the modifier has the same identity whichever gun or
     * tag produced it.
     */
    private static final UUID WEAPON_WEIGHT_UUID = UUID.fromString("B9999F95-9666-9606-BF2F-2BF66287D969");

    /**
     * Tags are tested from the largest penalty to the smallest, and the first match wins. For
     * example, a stack tagged both LMG and SMG gets -0.15, not -0.02 or the sum of the two. A
     * stack with none of these tags returns 0.0.
     */
    private static double getSpeedPenalty(ItemStack stack) {
        if (stack.m_204117_(ModTags.HEAVY)) {
            return -0.20;
        }
        if (stack.m_204117_(ModTags.LMG)) {
            return -0.15;
        }
        if (stack.m_204117_(ModTags.RF)) {
            return -0.10;
        }
        if (stack.m_204117_(ModTags.SG)) {
            return -0.07;
        }
        if (stack.m_204117_(ModTags.AR)) {
            return -0.05;
        }
        if (stack.m_204117_(ModTags.SMG)) {
            return -0.02;
        }
        return 0.0;
    }

    @SubscribeEvent
    public static void gunWeightHandler(ItemAttributeModifierEvent event) {
        ItemStack stack = event.getItemStack();

        if (!(stack.m_41720_() instanceof GunItem)) {
            return;
        }

        // Only MAINHAND counts, so a gun held in the offhand or any other slot adds no modifier.
        if (event.getSlotType() != EquipmentSlot.MAINHAND) {
            return;
        }

        double weight = getSpeedPenalty(stack);

        // MULTIPLY_TOTAL scales the attribute's final value by 1 plus the amount, so -0.20 leaves
        // 80% and -0.05 leaves 95%. Zero is skipped because it would change nothing.
        if (weight != 0.0) {
            event.addModifier(
                    Attributes.f_22279_,
                    new AttributeModifier(
                            WEAPON_WEIGHT_UUID,
                            "Weapon Weight",
                            weight,
                            AttributeModifier.Operation.MULTIPLY_TOTAL
                    )
            );
        }
    }
}
