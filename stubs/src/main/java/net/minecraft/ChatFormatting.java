// Stand-in for Minecraft's ChatFormatting: the colours this mod uses.
package net.minecraft;

public enum ChatFormatting {
    GRAY, DARK_GRAY, DARK_GREEN
}
