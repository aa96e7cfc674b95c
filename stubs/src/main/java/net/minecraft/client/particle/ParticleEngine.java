// Stand-in for Minecraft's ParticleEngine: block-hit particles are recorded on the client level.
package net.minecraft.client.particle;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class ParticleEngine {
    public void addBlockHitEffects(BlockPos pos, BlockHitResult target) {
        Vec3 at = target.m_82450_();
        Minecraft.m_91087_().f_91073_.m_7106_(ParticleTypes.BLOCK, at.f_82479_, at.f_82480_, at.f_82481_, 0, 0, 0);
    }
}
