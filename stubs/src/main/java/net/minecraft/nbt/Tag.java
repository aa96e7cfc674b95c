// Stand-in for Minecraft's NBT Tag: the type ids this mod checks.
package net.minecraft.nbt;

public interface Tag {
    byte m_7060_();
}
