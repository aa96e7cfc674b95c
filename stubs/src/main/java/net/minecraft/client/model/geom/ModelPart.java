// Stand-in for Minecraft's ModelPart: a pivot and rotations in radians.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;

public class ModelPart {
    public float f_104200_;
    public float f_104201_;
    public float f_104202_;
    public float f_104203_;
    public float f_104204_;
    public float f_104205_;

    public ModelPart(float x, float y, float z) {
        this.f_104200_ = x;
        this.f_104201_ = y;
        this.f_104202_ = z;
    }

    /**
     * Minecraft rotates by rotationZYX and scales; this uses rotateXYZ, unscaled.
     */
    public void m_104299_(PoseStack pose) {
        pose.m_85837_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
        pose.rotateXYZ(f_104203_, f_104204_, f_104205_);
    }
}
