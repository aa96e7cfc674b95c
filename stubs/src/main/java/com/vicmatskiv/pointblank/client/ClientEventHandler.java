// Stand-in for the gun mod's ClientEventHandler: which targeted blocks stay interactable.
package com.vicmatskiv.pointblank.client;

import com.vicmatskiv.pointblank.Config;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public final class ClientEventHandler {
    private ClientEventHandler() {}

    private static boolean isInteractableBlock(Level level, BlockHitResult hit) {
        return level != null && Config.interactableBlocks.contains(level.m_8055_(hit.m_82425_()).m_60734_().id().toString());
    }
}
