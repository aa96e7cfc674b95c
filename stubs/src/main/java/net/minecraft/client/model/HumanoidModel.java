// Stand-in for Minecraft's HumanoidModel: six parts posed from look and limb swing.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart f_102808_ = new ModelPart(0, 0, 0);
    public final ModelPart f_102809_ = new ModelPart(0, 0, 0);
    public final ModelPart f_102810_ = new ModelPart(0, 0, 0);
    public final ModelPart f_102811_ = new ModelPart(-5, 2, 0);
    public final ModelPart f_102812_ = new ModelPart(5, 2, 0);
    public final ModelPart f_102813_ = new ModelPart(-1.9F, 12, 0);
    public final ModelPart f_102814_ = new ModelPart(1.9F, 12, 0);

    /**
     * Minecraft also poses for crouching, riding, swimming, attack swing, held items and idle arm
     * sway; only look and walk swing are set here.
     */
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        f_102808_.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        f_102808_.f_104203_ = headPitch * ((float) Math.PI / 180F);
        f_102811_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 2.0F * limbSwingAmount * 0.5F;
        f_102812_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 2.0F * limbSwingAmount * 0.5F;
        f_102813_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        f_102814_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
        f_102811_.f_104204_ = 0;
        f_102812_.f_104204_ = 0;
    }
}
