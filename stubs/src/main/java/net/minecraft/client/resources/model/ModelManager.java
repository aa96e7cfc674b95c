// Stand-in for Minecraft's ModelManager: bakes registered models from assets/<ns>/models/item/<path>.json.
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public class ModelManager {
    private final Map<ResourceLocation, BakedModel> baked = new HashMap<>();

    public void bake(Set<ResourceLocation> locations) {
        for (ResourceLocation l : locations) {
            String file = "/assets/" + l.m_135827_() + "/models/item/" + l.m_135815_() + ".json";
            // Only checks whether each item model file exists on the classpath; Minecraft reads
            // and bakes the model's contents.
            baked.put(l, new BakedModel(l, ModelManager.class.getResource(file) == null));
        }
    }

    /** The baked model, or the missing model. */
    public BakedModel m_119422_(ModelResourceLocation location) {
        return baked.getOrDefault(location, new BakedModel(location, true));
    }
}
