// Stand-in for Minecraft's TagKey: members are read from data/<ns>/tags/<kind>/<path>.json on the classpath.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class TagKey<T> {
    private final ResourceKey<? extends Registry<T>> registry;
    private final ResourceLocation location;
    private Set<ResourceLocation> members;

    private TagKey(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    /** True when the id is listed in this tag's data file; a missing file lists nothing. */
    public boolean contains(ResourceLocation id) {
        if (members == null) {
            Set<ResourceLocation> read = new HashSet<>();
            String path = "/data/" + location.m_135827_() + "/tags/" + registry.m_135782_().m_135815_() + "s/"
                    + location.m_135815_() + ".json";
            try (InputStream in = TagKey.class.getResourceAsStream(path)) {
                if (in != null) {
                    for (JsonElement e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                            .getAsJsonObject().getAsJsonArray("values")) {
                        // Entries are read as plain ids; Minecraft also expands "#" tag references
                        // and accepts {"id", "required"} objects, which getAsString does not
                        // handle.
                        read.add(ResourceLocation.parse(e.getAsString()));
                    }
                }
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            members = read;
        }
        return id != null && members.contains(id);
    }
}
