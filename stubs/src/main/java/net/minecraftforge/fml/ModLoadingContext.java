// Stand-in for Forge's ModLoadingContext: the mod whose events are being fired.
package net.minecraftforge.fml;

public final class ModLoadingContext {
    private ModLoadingContext() {}

    public static String activeNamespace = "minecraft";
}
