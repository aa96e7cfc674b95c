// Stand-in for the gun mod's GunClientState: per gun stack (by its id), idle or reloading, and aiming.
package com.vicmatskiv.pointblank.client;

import com.vicmatskiv.pointblank.item.GunItem;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class GunClientState {
    private static final Map<UUID, GunClientState> STATES = new HashMap<>();

    private final UUID id;
    private boolean aiming;
    private boolean reloading;

    private GunClientState(UUID id) { this.id = id; }

    public static GunClientState getState(Player player, ItemStack stack, int slotIndex, boolean offhand) {
        UUID id = stack.m_41720_() instanceof GunItem ? GunItem.getItemStackId(stack) : null;
        return id == null ? null : STATES.computeIfAbsent(id, GunClientState::new);
    }

    public static GunClientState getMainHeldState() {
        Player player = Minecraft.m_91087_().f_91074_;
        return player == null ? null : getState(player, player.m_21205_(), 0, false);
    }

    public UUID getId() { return id; }

    public boolean isIdle() { return !reloading; }

    public boolean isReloading() { return reloading; }

    public boolean isAiming() { return aiming; }

    public void setAiming(boolean aiming) { this.aiming = aiming; }

    public void reload() { this.reloading = true; }
}
