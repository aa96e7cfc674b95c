/*
 * Client-side check that left Alt is held while the main-hand gun or throwable state is idle. A
 * missing state counts as not idle, so if neither is held the result is false.
 */
package com.selnoro.vpbe.util;

import com.mojang.blaze3d.platform.InputConstants;
import com.vicmatskiv.pointblank.client.GunClientState;
import com.vicmatskiv.pointblank.client.ThrowableClientState;

import net.minecraft.client.Minecraft;

import org.lwjgl.glfw.GLFW;

public final class InputUtil {
    private InputUtil() {}

    public static boolean canInteract() {
        Minecraft mc = Minecraft.m_91087_();

        // Polls the physical key through the window handle, so remapped key bindings do not affect
        // it.
        boolean altDown = InputConstants.m_84830_(
                mc.m_91268_().m_85439_(),
                GLFW.GLFW_KEY_LEFT_ALT
        );

        GunClientState gun = GunClientState.getMainHeldState();
        ThrowableClientState throwable = ThrowableClientState.getMainHeldState();

        boolean gunIdle = gun != null && gun.isIdle();
        boolean throwableIdle = throwable != null && throwable.isIdle();

        return altDown && (gunIdle || throwableIdle);
    }
}
