/*
 * Draws the extra ammo pouch model on a worn pouch curio. It fetches the baked model by the same
 * key that CuriosClient registers, so both places must build the same id and variant. It acts only
 * when the parent's model is a HumanoidModel, and then positions the pose stack from that model's
 * f_102810_ part. After that it renders the item stack with the fetched model, passing through the
 * buffer and light it was given.
 */
package com.selnoro.vpbe.client.curio.renderer;

import com.selnoro.vpbe.PointBlankExpanded;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.ICurioRenderer;

/**
 * Renderer in-game del curio del Ammo Pouch: dibuja el modelo adicional
 * anclado al torso ({@code body}) de cualquier {@link HumanoidModel}.
 */
@OnlyIn(Dist.CLIENT)
public final class AmmoPouchCurioRenderer implements ICurioRenderer {

    /** MRL del modelo adicional, registrado vía {@code RegisterAdditional}. */
    private static final ModelResourceLocation MODEL =
            new ModelResourceLocation(PointBlankExpanded.id("ammo_pouch_curio"), "inventory");

    /**
     * Only stack, poseStack, renderLayerParent, buffer and light affect the output, so any
     * movement of the pouch comes from the body part's transform. When the parent model is not a
     * HumanoidModel, nothing at all is drawn for this curio.
     */
    @Override
    public <T extends LivingEntity, M extends EntityModel<T>> void render(
            ItemStack stack,
            SlotContext slotContext,
            PoseStack poseStack,
            RenderLayerParent<T, M> renderLayerParent,
            MultiBufferSource buffer,
            int light,
            float limbSwing,
            float limbSwingAmount,
            float partialTicks,
            float ageInTicks,
            float netHeadYaw,
            float headPitch
    ) {
        Minecraft mc = Minecraft.m_91087_();
        // The model is looked up on every render call, not cached. If
        // CuriosClient.registerAdditionalModels registered a different id or variant, this lookup
        // would not return the pouch model.
        BakedModel model = mc.m_91304_().m_119422_(MODEL);

        // Solo cabemos en humanoides. Otros body types no se renderizan.
        if (renderLayerParent.m_7200_() instanceof HumanoidModel<?> humanoid) {
            poseStack.m_85836_();
            // Anclaje al torso.
            humanoid.f_102810_.m_104299_(poseStack);
            // Both the pose stack and the light level are passed in unchanged. The extra model
            // goes in as the last argument, so it is drawn in place of the item's own model.
            mc.m_91291_().m_115143_(
                    stack,
                    ItemDisplayContext.NONE,
                    false,
                    poseStack,
                    buffer,
                    light,
                    OverlayTexture.f_118083_,
                    model
            );
            poseStack.m_85849_();
        }
    }
}
