// Stand-in for Minecraft's BellBlock: ringing plays the bell sound.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Always returns true; Minecraft's bell returns false lacking its block entity.
 */
public class BellBlock extends Block {
    public BellBlock(String id) { super(id); }

    public boolean m_152188_(Entity entity, Level level, BlockPos pos, Direction direction) {
        Vec3 at = Vec3.m_82512_(pos);
        level.m_6263_(null, at.f_82479_, at.f_82480_, at.f_82481_, SoundEvents.BELL_BLOCK, SoundSource.BLOCKS, 2.0F, 1.0F);
        return true;
    }
}
