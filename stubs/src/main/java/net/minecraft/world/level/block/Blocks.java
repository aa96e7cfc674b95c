// Stand-in for Minecraft's Blocks: the blocks the jobs touch.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.Fluids;

/**
 * Only eight blocks; Minecraft's Blocks registers every vanilla block.
 */
public final class Blocks {
    private Blocks() {}

    public static final Block AIR = new Block("air");
    public static final Block STONE = new Block("stone");
    public static final Block GLASS = new Block("glass");
    public static final Block GLASS_PANE = new Block("glass_pane");
    public static final Block WATER = new Block("water", Fluids.WATER);
    public static final SculkSensorBlock SCULK_SENSOR = new SculkSensorBlock("sculk_sensor");
    public static final BellBlock BELL = new BellBlock("bell");
    public static final BeehiveBlock BEEHIVE = new BeehiveBlock("beehive");
}
