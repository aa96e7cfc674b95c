// Stand-in for Minecraft's LevelRenderer: records dirty sections, draws block outlines, answers block light colours.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.state.BlockState;

public class LevelRenderer {
    public final List<int[]> dirtySections = new ArrayList<>();

    public void m_109490_(int x, int y, int z) { dirtySections.add(new int[] {x, y, z}); }

    /** Draws the twelve edges of the block's cube, relative to the camera. */
    public void renderHitOutline(PoseStack pose, VertexConsumer consumer, Entity entity, double camX, double camY, double camZ,
            BlockPos pos, BlockState state) {
        // Minecraft outlines the state's shape; this always draws a unit cube.
        double x = pos.m_123341_() - camX, y = pos.m_123342_() - camY, z = pos.m_123343_() - camZ;
        for (int axis = 0; axis < 3; axis++) {
            for (int c = 0; c < 4; c++) {
                double[] p = new double[3];
                p[(axis + 1) % 3] = c & 1;
                p[(axis + 2) % 3] = c >> 1;
                consumer.m_5483_(x + p[0], y + p[1], z + p[2]);
                p[axis] = 1;
                consumer.m_5483_(x + p[0], y + p[1], z + p[2]);
            }
        }
    }

    /**
     * Minecraft also counts the state's own light emission; here the state is ignored.
     */
    public static int getLightColor(BlockAndTintGetter level, BlockState state, BlockPos pos) {
        return LightTexture.m_109885_(level.m_45517_(LightLayer.BLOCK, pos), level.m_45517_(LightLayer.SKY, pos));
    }
}
