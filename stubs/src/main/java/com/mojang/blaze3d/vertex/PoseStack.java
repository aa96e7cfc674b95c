// Stand-in for Minecraft's PoseStack: a stack of JOML matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;

/**
 * Entries hold only pose matrices; Minecraft's PoseStack also stacks normal matrices.
 */
public class PoseStack {
    private final Deque<Matrix4f> poses = new ArrayDeque<>();

    public PoseStack() { poses.push(new Matrix4f()); }

    public void m_85836_() { poses.push(new Matrix4f(poses.peek())); }

    public void m_85849_() { poses.pop(); }

    public void m_85837_(double x, double y, double z) { poses.peek().translate((float) x, (float) y, (float) z); }

    public void rotateXYZ(float x, float y, float z) { poses.peek().rotateZYX(z, y, x); }

    public Matrix4f pose() { return poses.peek(); }

    public int depth() { return poses.size(); }
}
