// Stand-in for the gun mod's DamageFeature: attachments multiply hit-scan damage.
package com.vicmatskiv.pointblank.feature;

import net.minecraft.world.item.ItemStack;

public class DamageFeature extends Feature {
    private final float hitScanDamageModifier;

    public DamageFeature(float hitScanDamageModifier) { this.hitScanDamageModifier = hitScanDamageModifier; }

    public static float getHitScanDamageModifier(ItemStack stack) {
        float m = 1.0F;
        for (Feature f : Feature.allOf(stack)) if (f instanceof DamageFeature d) m *= d.hitScanDamageModifier;
        return m;
    }
}
