// Stand-in for Forge's ForgeGui: draws the registered overlays in order.
package net.minecraftforge.client.gui.overlay;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class ForgeGui {
    public static final Map<ResourceLocation, IGuiOverlay> OVERLAYS = new LinkedHashMap<>();

    public void render(GuiGraphics graphics, float partialTick, int width, int height) {
        OVERLAYS.values().forEach(o -> o.render(this, graphics, partialTick, width, height));
    }
}
