/*
 * Reads the bundled trail effect JSON from the classpath, parses it into an effect builder and
 * registers it under the name that builder reports, with a supplier that hands back that same
 * builder on every call.
 */
package com.selnoro.vpbe.init.vpb;

import com.selnoro.vpbe.PointBlankExpanded;
import com.vicmatskiv.pointblank.client.effect.EffectBuilder;
import com.vicmatskiv.pointblank.registry.EffectRegistry;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;

public final class ExpandedEffects {

    private ExpandedEffects() {
    }

    public static void register() {
        InputStream stream = PointBlankExpanded.class.getResourceAsStream("/assets/pointblank/effects/expanded/trail.json");
        // A missing resource is skipped silently, while a failure reading or closing the stream is
        // rethrown as UncheckedIOException.
        if (stream == null) {
            return;
        }

        try (InputStreamReader reader = new InputStreamReader(stream)) {
            EffectBuilder<?, ?> builder = EffectBuilder.fromReader(reader);
            EffectRegistry.register(builder.getName(), () -> builder);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
