// Stand-in for the gun mod's GunItemRenderer: the player a gun is drawn for.
package com.vicmatskiv.pointblank.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;

public class GunItemRenderer {
    protected Player getPlayer(ItemDisplayContext context) { return Minecraft.m_91087_().f_91074_; }
}
