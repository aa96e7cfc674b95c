// Stand-in for Minecraft's SlotAccess: a view of one stack, handed to items.
package net.minecraft.world.entity;

public interface SlotAccess {
}
