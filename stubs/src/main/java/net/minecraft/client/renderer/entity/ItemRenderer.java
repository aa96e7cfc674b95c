// Stand-in for Minecraft's ItemRenderer: records each item drawn.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import org.joml.Matrix4f;

public class ItemRenderer {
    public record Drawn(ItemStack stack, ItemDisplayContext context, boolean leftHand, Matrix4f pose, int depth, int light,
            int overlay, BakedModel model) {}

    public final List<Drawn> drawn = new ArrayList<>();

    /**
     * Draws nothing, unlike Minecraft: records the call and a copy of the pose, ignoring the
     * buffer.
     */
    public void m_115143_(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose, MultiBufferSource buffer,
            int light, int overlay, BakedModel model) {
        drawn.add(new Drawn(stack, context, leftHand, new Matrix4f(pose.pose()), pose.depth(), light, overlay, model));
    }
}
