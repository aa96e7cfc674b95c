package com.selnoro.vpbe.init;

import com.selnoro.vpbe.PointBlankExpanded;
import com.vicmatskiv.pointblank.client.effect.EffectBuilder;
import com.vicmatskiv.pointblank.registry.EffectRegistry;

import java.io.InputStream;
import java.io.InputStreamReader;

public class ModPBEffects {

    public static void register() {
        // Load the trail effect JSON from the classpath.
        InputStream stream = PointBlankExpanded.class
                .getResourceAsStream("/assets/pointblank/effects/expanded/trail.json");

        // A missing resource skips registration silently, leaving no trail effect.
        if (stream == null) return;

        EffectBuilder<?, ?> builder = EffectBuilder.fromReader(new InputStreamReader(stream));
        // The supplier hands back the same builder instance on every call.
        EffectRegistry.register(builder.getName(), () -> builder);
    }
}
