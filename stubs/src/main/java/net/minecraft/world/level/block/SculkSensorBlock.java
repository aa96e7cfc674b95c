// Stand-in for Minecraft's SculkSensorBlock: activation sets the state's power.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class SculkSensorBlock extends Block {
    public SculkSensorBlock(String id) { super(id); }

    /** A sensor can activate while it is inactive (power 0). */
    public static boolean m_154489_(BlockState state) { return state.m_60734_() instanceof SculkSensorBlock && state.power() == 0; }

    public void m_277033_(Entity source, Level level, BlockPos pos, BlockState state, int power, int frequency) {
        level.m_46597_(pos, new BlockState(this, power));
        level.recorded.add(new Level.Recorded("sculk_activated", frequency, source, net.minecraft.world.phys.Vec3.m_82512_(pos)));
    }
}
