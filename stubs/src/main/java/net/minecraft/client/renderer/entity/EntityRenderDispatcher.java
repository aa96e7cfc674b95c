// Stand-in for Minecraft's EntityRenderDispatcher: an entity's packed light from its level.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LightLayer;

public class EntityRenderDispatcher {
    /**
     * Unlike Minecraft, burning entities get no full block light here.
     */
    public int getPackedLightCoords(Entity entity, float partialTick) {
        BlockPos pos = BlockPos.m_274446_(entity.m_20318_(partialTick));
        return LightTexture.m_109885_(entity.m_9236_().m_45517_(LightLayer.BLOCK, pos), entity.m_9236_().m_45517_(LightLayer.SKY, pos));
    }
}
