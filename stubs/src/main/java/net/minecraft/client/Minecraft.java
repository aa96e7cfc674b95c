// Stand-in for Minecraft's client: the integrated client's level, player, renderers and window.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public HitResult f_91077_;
    public final LevelRenderer f_91060_ = new LevelRenderer();
    private final Window window = new Window();
    private final ModelManager modelManager = new ModelManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    public float partialTick;

    public static Minecraft m_91087_() { return INSTANCE; }

    public Window m_91268_() { return window; }

    /**
     * Unlike Minecraft, which gives the paused or frame-timer partial tick, this returns a plain
     * field that callers set.
     */
    public float getPartialTick() { return partialTick; }

    public ModelManager m_91304_() { return modelManager; }

    public ItemRenderer m_91291_() { return itemRenderer; }
}
