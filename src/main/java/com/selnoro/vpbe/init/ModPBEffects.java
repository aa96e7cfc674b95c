/*
 * Reads one trail effect definition from a JSON resource on the classpath and registers it in
 * Point Blank's EffectRegistry under the name the JSON itself declares.
 */
package com.selnoro.vpbe.init;

import com.selnoro.vpbe.PointBlankExpanded;
import com.vicmatskiv.pointblank.client.effect.EffectBuilder;
import com.vicmatskiv.pointblank.registry.EffectRegistry;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;

public class ModPBEffects {

    public static void register() {
        // Load the trail effect JSON from the classpath.
        InputStream stream = PointBlankExpanded.class
                .getResourceAsStream("/assets/pointblank/effects/expanded/trail.json");

        // If the resource is absent, registration is skipped without error and the effect is
        // simply not registered.
        if (stream == null) return;

        // try-with-resources closes the reader, and with it the stream, even when parsing throws.
        try (InputStreamReader reader = new InputStreamReader(stream)) {
            EffectBuilder<?, ?> builder = EffectBuilder.fromReader(reader);
            // The supplier hands back the same already-parsed builder on every call.
            EffectRegistry.register(builder.getName(), () -> builder);
        } catch (IOException e) {
            // The IOException is wrapped unchecked, so register declares no checked exceptions.
            throw new UncheckedIOException(e);
        }
    }
}
