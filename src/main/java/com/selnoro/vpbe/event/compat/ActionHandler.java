/*
 * Vetoes ParCool parkour actions on the Forge event bus, based on what the player holds in
 * mainHand and on the held gun's client state. Call init once to add the three listeners. Each
 * handler returns early unless the item is a GunItem; for starts, a ThrowableItem also passes.
 * Starting an action is filtered by charge-jump input, the HEAVY tag, aiming and reloading. A fast
 * run already under way is stopped once the gun is no longer idle, and a finished slide clears the
 * player's keep-crawling flag.
 */
package com.selnoro.vpbe.event.compat;

import com.alrex.parcool.api.unstable.action.ParCoolActionEvent;
import com.alrex.parcool.common.action.impl.ChargeJump;
import com.alrex.parcool.common.action.impl.ClimbPoles;
import com.alrex.parcool.common.action.impl.ClingToCliff;
import com.alrex.parcool.common.action.impl.FastRun;
import com.alrex.parcool.common.action.impl.FastSwim;
import com.alrex.parcool.common.action.impl.HorizontalWallRun;
import com.alrex.parcool.common.action.impl.Slide;
import com.alrex.parcool.common.action.impl.VerticalWallRun;
import com.alrex.parcool.common.action.impl.WallJump;
import com.alrex.parcool.common.action.impl.WallSlide;
import com.selnoro.vpbe.access.PlayerCrawlAccess;
import com.selnoro.vpbe.init.ModTags;
import com.selnoro.vpbe.util.InputUtil;
import com.vicmatskiv.pointblank.client.GunClientState;
import com.vicmatskiv.pointblank.item.GunItem;
import com.vicmatskiv.pointblank.item.ThrowableItem;

import net.minecraftforge.common.MinecraftForge;

public final class ActionHandler {

    private ActionHandler() {
    }

    public static void init() {
        MinecraftForge.EVENT_BUS.addListener(ActionHandler::onActionStart);
        MinecraftForge.EVENT_BUS.addListener(ActionHandler::onContinueAction);
        MinecraftForge.EVENT_BUS.addListener(ActionHandler::onFinishAction);
    }

    private static void onActionStart(ParCoolActionEvent.TryToStart event) {
        var player = event.getPlayer();
        var mainHand = player.m_21205_();

        var hasGun = mainHand.m_41720_() instanceof GunItem;
        var hasThrowable = mainHand.m_41720_() instanceof ThrowableItem;

        if (!hasGun && !hasThrowable) {
            return;
        }

        var action = event.getAction();

        // ChargeJump is judged the same way for guns and throwables, then the method returns, so
        // the gun rules below never apply to it.
        if (action instanceof ChargeJump) {
            if (!InputUtil.canInteract()) {
                event.setCanceled(true);
            }
            return;
        }

        // The three gun checks are independent and are not chained with else. A HEAVY gun that is
        // also reloading cancels a FastRun twice, which changes nothing.
        if (hasGun) {
            var state = GunClientState.getMainHeldState();

            if (mainHand.m_204117_(ModTags.HEAVY) && (action instanceof FastRun || action instanceof FastSwim)) {
                event.setCanceled(true);
            }

            // state may be null, and every state check guards for that, so with no held gun state
            // the action is allowed. While aiming, cliff clinging, wall actions and pole climbing
            // cannot start.
            if (state != null && state.isAiming() && (action instanceof ClingToCliff
                    || action instanceof WallJump
                    || action instanceof WallSlide
                    || action instanceof HorizontalWallRun
                    || action instanceof VerticalWallRun
                    || action instanceof ClimbPoles)) {
                event.setCanceled(true);
            }

            // Reloading only stops FastRun from starting. A run already in progress is handled by
            // onContinueAction instead.
            if (state != null && state.isReloading() && action instanceof FastRun) {
                event.setCanceled(true);
            }
        }
    }

    private static void onContinueAction(ParCoolActionEvent.TryToContinue event) {
        var player = event.getPlayer();
        var mainHand = player.m_21205_();

        var hasGun = mainHand.m_41720_() instanceof GunItem;

        if (!hasGun) {
            return;
        }

        var action = event.getAction();
        var state = GunClientState.getMainHeldState();

        // Any non-idle gun state cancels the continue event, so a run started while idle stops as
        // soon as the gun leaves that state.
        if (state != null && !state.isIdle() && action instanceof FastRun) {
            event.setCanceled(true);
        }
    }

    private static void onFinishAction(ParCoolActionEvent.Finish event) {
        var player = event.getPlayer();
        var mainHand = player.m_21205_();

        var hasGun = mainHand.m_41720_() instanceof GunItem;

        if (!hasGun) {
            return;
        }

        var action = event.getAction();

        // The player object must implement PlayerCrawlAccess, or this cast throws
        // ClassCastException.
        if (action instanceof Slide) {
            ((PlayerCrawlAccess) player).pointBlankExpanded$resetKeepCrawling();
        }
    }
}
