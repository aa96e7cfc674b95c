// Stand-in for Minecraft's Mth: the math helpers this mod calls.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    public static int m_14107_(double v) { return (int) Math.floor(v); }

    public static int m_14143_(float v) { return (int) Math.floor(v); }

    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }

    public static int m_14045_(int v, int min, int max) { return v < min ? min : Math.min(v, max); }

    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }

    public static float m_14179_(float delta, float a, float b) { return a + delta * (b - a); }

    /** Lerp of angles in degrees, the short way round. */
    public static float m_14189_(float delta, float a, float b) { return a + delta * m_14177_(b - a); }

    /** Wraps degrees into -180..180. */
    public static float m_14177_(float deg) {
        float r = deg % 360.0F;
        if (r >= 180.0F) r -= 360.0F;
        if (r < -180.0F) r += 360.0F;
        return r;
    }

    public static float m_14091_(float a, float b) { return (a % b + b) % b; }

    /**
     * Exact Math.cos and Math.sin; Minecraft reads a lookup table, so its results differ slightly.
     */
    public static float m_14089_(float v) { return (float) Math.cos(v); }

    public static float m_14031_(float v) { return (float) Math.sin(v); }

    /** Packs float channels 0..1 into 0xRRGGBB. */
    public static int m_14159_(float r, float g, float b) {
        return ((int) (r * 255.0F) << 16) | ((int) (g * 255.0F) << 8) | (int) (b * 255.0F);
    }
}
