// Stand-in for the gun mod's MiscUtil.
package com.vicmatskiv.pointblank.util;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public final class MiscUtil {
    private MiscUtil() {}

    public static Level getLevel(Entity entity) { return entity.m_9236_(); }

    public static boolean isClientSide(Entity entity) { return entity.m_9236_().f_46443_; }
}
