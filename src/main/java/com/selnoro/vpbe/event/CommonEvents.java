/*
 * Adds a slowdown to guns held in the main hand, sized by the gun's tag. Forge fires
 * ItemAttributeModifierEvent while a stack's attribute modifiers are gathered. gunWeightHandler
 * keeps only GunItem stacks in the MAINHAND slot and asks getSpeedPenalty for a fraction. It then
 * adds one MULTIPLY_TOTAL modifier on Attributes.f_22279_ under a fixed UUID.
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
public class CommonEvents {

    /**
     * One constant UUID is shared by the modifier of every gun and every event, so the modifier
     * always carries the same identity.
     */
    private static final UUID WEAPON_WEIGHT_UUID = UUID.fromString("B9999F95-9666-9606-BF2F-2BF66287D969");

    // Returns the speed penalty fraction for a given weapon type. 0 = no penalty.
    private static double getSpeedPenalty(ItemStack stack) {
        // Checks run top to bottom and the first match wins, so a stack tagged both HEAVY and AR
        // gets -0.20, not -0.05. As a MULTIPLY_TOTAL amount, -0.20 scales the final value by 0.8;
        // for example 0.1 becomes 0.08.
        if (stack.m_204117_(ModTags.HEAVY)) return -0.20;
        if (stack.m_204117_(ModTags.LMG)) return -0.15;
        if (stack.m_204117_(ModTags.RF)) return -0.10;
        if (stack.m_204117_(ModTags.SG)) return -0.07;
        if (stack.m_204117_(ModTags.AR)) return -0.05;
        if (stack.m_204117_(ModTags.SMG)) return -0.02;
        return 0.0;
    }

    @SubscribeEvent
    public static void gunWeightHandler(ItemAttributeModifierEvent event) {
        ItemStack stack = event.getItemStack();
        if (!(stack.m_41720_() instanceof GunItem)) return;
        if (event.getSlotType() != EquipmentSlot.MAINHAND) return;

        double penalty = getSpeedPenalty(stack);
        // A gun with none of the tags gets no modifier at all, rather than one with amount zero.
        if (penalty == 0.0) return;

        event.addModifier(
                Attributes.f_22279_,
                new AttributeModifier(WEAPON_WEIGHT_UUID, "Weapon Weight", penalty, AttributeModifier.Operation.MULTIPLY_TOTAL)
        );
    }
}
