// Stand-in for Minecraft's PlayerModel: the humanoid model with its outer layers.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

/**
 * Outer layers here never copy the limb poses, as Minecraft's do.
 */
public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    public final ModelPart f_103374_ = new ModelPart(5, 2, 0);
    public final ModelPart f_103375_ = new ModelPart(-5, 2, 0);
    public final ModelPart f_103376_ = new ModelPart(1.9F, 12, 0);
    public final ModelPart f_103377_ = new ModelPart(-1.9F, 12, 0);
    public final ModelPart f_103378_ = new ModelPart(0, 0, 0);
}
