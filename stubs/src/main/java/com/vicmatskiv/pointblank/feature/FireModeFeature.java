// Stand-in for the gun mod's FireModeFeature: rate and pellets of the selected fire mode.
package com.vicmatskiv.pointblank.feature;

import com.mojang.datafixers.util.Pair;
import com.vicmatskiv.pointblank.client.GunClientState;
import com.vicmatskiv.pointblank.item.FireModeInstance;
import com.vicmatskiv.pointblank.item.GunItem;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public final class FireModeFeature {
    private FireModeFeature() {}

    public static int getRpm(ItemStack stack) {
        FireModeInstance mode = GunItem.getFireModeInstance(stack);
        return mode == null ? 0 : mode.getRpm();
    }

    public static Pair<Integer, Double> getPelletCountAndSpread(LivingEntity shooter, GunClientState state, ItemStack stack) {
        FireModeInstance mode = GunItem.getFireModeInstance(stack);
        return mode == null ? Pair.of(0, 0.0) : Pair.of(mode.getPelletCount(), mode.getPelletSpread());
    }
}
