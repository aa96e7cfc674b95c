// Stand-in for the gun mod's ThrowableClientState: per throwable stack, idle or preparing a throw.
package com.vicmatskiv.pointblank.client;

import com.vicmatskiv.pointblank.item.ThrowableItem;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ThrowableClientState {
    private static final Map<UUID, ThrowableClientState> STATES = new HashMap<>();

    private boolean preparing;

    public static ThrowableClientState getState(ItemStack stack) {
        if (!(stack.m_41720_() instanceof ThrowableItem) || stack.m_41783_() == null || !stack.m_41783_().m_128403_("id")) return null;
        return STATES.computeIfAbsent(stack.m_41783_().m_128342_("id"), id -> new ThrowableClientState());
    }

    public static ThrowableClientState getMainHeldState() {
        Player player = Minecraft.m_91087_().f_91074_;
        return player == null ? null : getState(player.m_21205_());
    }

    public boolean isIdle() { return !preparing; }

    public boolean isPreparingThrowing() { return preparing; }

    public void prepareThrowing() { this.preparing = true; }
}
