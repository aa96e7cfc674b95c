// Stand-in for ParCool's Action: starting, continuing and finishing post the ParCool events on the Forge bus.
package com.alrex.parcool.common.action;

import com.alrex.parcool.api.unstable.action.ParCoolActionEvent;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;

public abstract class Action {
    private boolean doing;

    /** Starts unless a listener cancels. */
    public boolean tryToStart(Player player) {
        doing = !MinecraftForge.EVENT_BUS.post(new ParCoolActionEvent.TryToStart(player, this));
        return doing;
    }

    /** Goes on unless a listener cancels; a cancel finishes the action. */
    public boolean tryToContinue(Player player) {
        if (MinecraftForge.EVENT_BUS.post(new ParCoolActionEvent.TryToContinue(player, this))) finish(player);
        return doing;
    }

    public void finish(Player player) {
        doing = false;
        MinecraftForge.EVENT_BUS.post(new ParCoolActionEvent.Finish(player, this));
    }
}
