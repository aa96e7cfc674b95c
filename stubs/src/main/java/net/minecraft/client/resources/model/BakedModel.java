// Stand-in for Minecraft's BakedModel: a model made from its model file.
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public record BakedModel(ResourceLocation location, boolean missing) {
}
