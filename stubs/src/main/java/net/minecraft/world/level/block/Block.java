// Stand-in for Minecraft's Block: a block kind with its registry name and the fluid it holds.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public class Block {
    private final ResourceLocation id;
    private final Fluid fluid;
    private final BlockState defaultState;

    public Block(String id) { this(id, Fluids.EMPTY); }

    public Block(String id, Fluid fluid) {
        this.id = ResourceLocation.parse(id);
        this.fluid = fluid;
        this.defaultState = new BlockState(this, 0);
    }

    public ResourceLocation id() { return id; }

    public Fluid fluid() { return fluid; }

    public BlockState m_49966_() { return defaultState; }

    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return null; }

    /** Called when an entity is inside the block; plain blocks do nothing. */
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
    }

    @Override
    public String toString() { return id.toString(); }
}
