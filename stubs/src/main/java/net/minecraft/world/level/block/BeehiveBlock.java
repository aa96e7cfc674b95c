// Stand-in for Minecraft's BeehiveBlock: a block with a hive block entity.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BeehiveBlock extends Block {
    public BeehiveBlock(String id) { super(id); }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new BeehiveBlockEntity(pos); }
}
