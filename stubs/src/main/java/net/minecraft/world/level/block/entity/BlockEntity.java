// Stand-in for Minecraft's BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;

/**
 * Not abstract, unlike Minecraft's.
 */
public class BlockEntity {
    protected final BlockPos worldPosition;

    public BlockEntity(BlockPos pos) { this.worldPosition = pos; }
}
