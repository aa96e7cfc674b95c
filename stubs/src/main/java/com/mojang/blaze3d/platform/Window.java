// Stand-in for Minecraft's Window: a handle and the keys held down.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class Window {
    private final long handle = 1L;
    public final Set<Integer> keysDown = new HashSet<>();

    public long m_85439_() { return handle; }
}
