// Stand-in for the gun mod's AccuracyFeature: attachments multiply accuracy.
package com.vicmatskiv.pointblank.feature;

import net.minecraft.world.item.ItemStack;

public class AccuracyFeature extends Feature {
    private final float accuracyModifier;

    public AccuracyFeature(float accuracyModifier) { this.accuracyModifier = accuracyModifier; }

    public static float getAccuracyModifier(ItemStack stack) {
        float m = 1.0F;
        for (Feature f : Feature.allOf(stack)) if (f instanceof AccuracyFeature a) m *= a.accuracyModifier;
        return m;
    }
}
