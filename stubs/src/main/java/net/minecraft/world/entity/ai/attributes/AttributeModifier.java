// Stand-in for Minecraft's AttributeModifier.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public record AttributeModifier(UUID m_22209_, String name, double m_22218_, Operation m_22217_) {
    /** A modifier's identity is its UUID. */
    @Override
    public boolean equals(Object o) { return o instanceof AttributeModifier m && m.m_22209_.equals(m_22209_); }

    @Override
    public int hashCode() { return m_22209_.hashCode(); }

    public enum Operation { ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL }
}
