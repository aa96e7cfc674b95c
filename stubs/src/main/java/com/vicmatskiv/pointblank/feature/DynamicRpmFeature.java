// Stand-in for the gun mod's DynamicRpmFeature: the rate climbs from a fraction to full over a streak of shots.
package com.vicmatskiv.pointblank.feature;

import net.minecraft.world.item.ItemStack;

public class DynamicRpmFeature extends Feature {
    private final float startFactor;
    private final int shotsToFull;

    public DynamicRpmFeature(float startFactor, int shotsToFull) {
        this.startFactor = startFactor;
        this.shotsToFull = shotsToFull;
    }

    public static DynamicRpmFeature getEnabled(ItemStack stack) {
        for (Feature f : Feature.allOf(stack)) if (f instanceof DynamicRpmFeature d) return d;
        return null;
    }

    public int getRpm(int rpm, int uninterruptedShots) {
        float factor = Math.min(1.0F, startFactor + (1.0F - startFactor) * uninterruptedShots / shotsToFull);
        return Math.round(rpm * factor);
    }

    public record Builder(float startFactor, int shotsToFull) implements FeatureBuilder<Builder, DynamicRpmFeature> {
        @Override
        public DynamicRpmFeature build() { return new DynamicRpmFeature(startFactor, shotsToFull); }
    }
}
