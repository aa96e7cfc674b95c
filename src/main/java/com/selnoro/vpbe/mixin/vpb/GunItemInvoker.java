/*
 * Calls GunItem's getFirstCompatibleProjectile for a given stack and FireModeInstance and returns
 * the AmmoItem it picks; remap = false keeps the method name as written.
 */
package com.selnoro.vpbe.mixin.vpb;

import com.vicmatskiv.pointblank.item.AmmoItem;
import com.vicmatskiv.pointblank.item.FireModeInstance;
import com.vicmatskiv.pointblank.item.GunItem;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(GunItem.class)
public interface GunItemInvoker {
    @Invoker(value = "getFirstCompatibleProjectile", remap = false)
    AmmoItem invokeGetFirstCompatibleProjectile(ItemStack stack, FireModeInstance fireModeInstance);
}
