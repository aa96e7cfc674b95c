// Stand-in for the gun mod's EffectRegistry: effect builders by name.
package com.vicmatskiv.pointblank.registry;

import com.vicmatskiv.pointblank.client.effect.EffectBuilder;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public final class EffectRegistry {
    private EffectRegistry() {}

    private static final Map<String, Supplier<? extends EffectBuilder<?, ?>>> EFFECTS = new HashMap<>();

    public static void register(String name, Supplier<? extends EffectBuilder<?, ?>> supplier) { EFFECTS.put(name, supplier); }

    public static Supplier<? extends EffectBuilder<?, ?>> getEffectBuilderSupplier(String name) { return EFFECTS.get(name); }
}
