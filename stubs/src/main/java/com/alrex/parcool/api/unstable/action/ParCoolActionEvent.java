// Stand-in for ParCool's ParCoolActionEvent: start, continue and finish of an action.
package com.alrex.parcool.api.unstable.action;

import com.alrex.parcool.common.action.Action;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class ParCoolActionEvent extends Event {
    private final Player player;
    private final Action action;

    protected ParCoolActionEvent(Player player, Action action) {
        this.player = player;
        this.action = action;
    }

    public Player getPlayer() { return player; }

    public Action getAction() { return action; }

    @Cancelable
    public static class TryToStart extends ParCoolActionEvent {
        public TryToStart(Player player, Action action) { super(player, action); }
    }

    @Cancelable
    public static class TryToContinue extends ParCoolActionEvent {
        public TryToContinue(Player player, Action action) { super(player, action); }
    }

    public static class Finish extends ParCoolActionEvent {
        public Finish(Player player, Action action) { super(player, action); }
    }
}
