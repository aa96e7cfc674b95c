// Stand-in for Forge's ModList: the mods present; the stand-ins for the gun mod and the compat mods count as present.
package net.minecraftforge.fml;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Set<String> loaded = new HashSet<>(List.of(
            "minecraft", "forge", "pointblank", "curios", "jei", "parcool", "guardvillagers", "legendarytooltips"));

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modId) { return loaded.contains(modId); }

    public void add(String modId) { loaded.add(modId); }
}
