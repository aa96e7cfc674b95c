/*
 * Checks PointBlankAnimation parsing: vector keyframes keyed by time strings, interpolation
 * between them, clamping outside their range, looping or clamped animation time, and lookup of
 * animations by name.
 */
package com.selnoro.vpbe.client.animation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.gson.JsonParser;
import com.selnoro.vpbe.client.animation.PointBlankAnimation.Animation;
import com.selnoro.vpbe.client.animation.PointBlankAnimation.VectorKeyframes;

import net.minecraft.resources.ResourceLocation;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class PointBlankAnimationTest {

    @Test
    void keyframesInterpolateLinearlyOrWithTheNextFramesEasing() {
        // Keys are given out of order, so parsing must sort frames by time.
        VectorKeyframes frames = VectorKeyframes.parse(JsonParser.parseString("""
                {"1.0": {"vector": [10, 0, 0]}, "0.0": {"vector": [0, 0, 0]},
                 "2.0": {"vector": [20, 4, 0], "easing": "easeInSine"}}"""));
        // 0.25 lies a quarter of the way from 0 to 10, giving 2.5.
        assertEquals(2.5F, frames.get(0.25F).x(), 1e-4);
        // The easing belongs to the frame being approached: easeInSine at halfway is 1 - cos(π/4),
        // about 0.293, so x is about 12.93.
        assertEquals(10 + 10 * (1 - Math.cos(Math.PI / 4)), frames.get(1.5F).x(), 1e-4);
        // Times before the first frame or after the last return that frame's vector.
        assertEquals(new Vector3f(), frames.get(-1F));
        assertEquals(new Vector3f(20, 4, 0), frames.get(3F));
    }

    @Test
    void loopingTimeWrapsAndOtherTimeIsClamped() {
        Animation looping = Animation.parse(JsonParser.parseString("{\"loop\": true, \"animation_length\": 2}").getAsJsonObject());
        Animation once = Animation.parse(JsonParser.parseString("{\"animation_length\": 2}").getAsJsonObject());
        // Looping wraps 5.5 by the length 2 to 1.5; without loop, time is clamped to the range 0
        // to 2.
        assertEquals(1.5F, looping.getTime(5.5F), 1e-4);
        assertEquals(2F, once.getTime(5.5F));
        assertEquals(0F, once.getTime(-1F));
    }

    @Test
    void unknownAnimationNamesThrow() {
        PointBlankAnimation rifle = PointBlankAnimation.load(
                ResourceLocation.fromNamespaceAndPath("pointblank", "animations/player/rifle.animation.json"));
        rifle.get("animation.model.idle");
        assertThrows(IllegalArgumentException.class, () -> rifle.get("animation.model.sprint"));
    }
}
