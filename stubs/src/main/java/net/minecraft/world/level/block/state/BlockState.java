// Stand-in for Minecraft's BlockState: a block with a power value (used by sculk sensors).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;

public record BlockState(Block block, int power) {
    public Block m_60734_() { return block; }

    public boolean m_204336_(TagKey<Block> tag) { return tag.contains(block.id()); }

    /**
     * Only plain air counts; Minecraft also treats cave and void air as air.
     */
    public boolean m_60795_() { return block == Blocks.AIR; }

    public FluidState m_60819_() { return new FluidState(block.fluid()); }

    public void m_60682_(Level level, BlockPos pos, Entity entity) { block.m_7892_(this, level, pos, entity); }
}
