/*
 * Mixin applies this interface to GunItemRenderer, so casting a renderer to it lets callers invoke
 * the renderer's own getPlayer with an ItemDisplayContext.
 */
package com.selnoro.vpbe.mixin.vpb;

import com.vicmatskiv.pointblank.client.render.GunItemRenderer;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Exposes GunItemRenderer.getPlayer().
 */
@Mixin(GunItemRenderer.class)
public interface GunItemRendererAccess {

    @Invoker(value = "getPlayer", remap = false)
    Player pointblankExpanded$getPlayer(ItemDisplayContext displayContext);
}
