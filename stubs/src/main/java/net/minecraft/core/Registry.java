// Stand-in for Minecraft's Registry: holders by key; data-driven entries load from data/<ns>/<dir>/<path>.json.
package net.minecraft.core;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Function<JsonObject, T> dataReader;
    private final Map<ResourceKey<T>, Holder<T>> holders = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key, Function<JsonObject, T> dataReader) {
        this.key = key;
        this.dataReader = dataReader;
    }

    /** Finds the entry, reading its data file the first time; a missing entry throws. */
    public Holder<T> m_246971_(ResourceKey<T> entryKey) {
        Holder<T> holder = holders.get(entryKey);
        // Minecraft fills registries when data loads; this stub reads an entry's JSON from the
        // classpath on first lookup, so a registry without a reader never finds anything.
        if (holder == null && dataReader != null) {
            String path = "/data/" + entryKey.m_135782_().m_135827_() + "/" + key.m_135782_().m_135815_() + "/"
                    + entryKey.m_135782_().m_135815_() + ".json";
            InputStream in = Registry.class.getResourceAsStream(path);
            if (in != null) {
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                holder = new Holder<>(entryKey, dataReader.apply(json));
                holders.put(entryKey, holder);
            }
        }
        if (holder == null) throw new IllegalStateException("Missing key in " + key + ": " + entryKey);
        return holder;
    }
}
