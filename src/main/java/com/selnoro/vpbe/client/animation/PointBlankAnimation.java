/*
 * Loads keyframed bone animations from a JSON resource and samples them by time. load reads
 * /assets/<namespace>/<path> from the classpath and parses each entry under "animations" into an
 * Animation. An Animation maps bone names to rotation and position tracks, each a VectorKeyframes
 * list sorted by time. Callers fetch an animation by name, map raw time through getTime, then
 * sample a bone's track at that time. Absent tracks yield a zero vector.
 */
package com.selnoro.vpbe.client.animation;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vicmatskiv.pointblank.item.GunItem;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.joml.Vector3f;

public class PointBlankAnimation {

    private final Map<String, Animation> animations = new HashMap<>();

    public static PointBlankAnimation load(ResourceLocation location) {
        String path = "/assets/" + location.m_135827_() + "/" + location.m_135815_();
        // The leading slash makes the path absolute from the classpath root. A missing file throws
        // IllegalStateException, while read failures are rethrown as RuntimeException.
        try (InputStream stream = GunItem.class.getResourceAsStream(path)) {
            if (stream == null) {
                throw new IllegalStateException("Could not find animation: " + location);
            }
            try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
                JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
                JsonObject animationsJson = root.getAsJsonObject("animations");

                PointBlankAnimation animation = new PointBlankAnimation();
                for (Map.Entry<String, JsonElement> entry : animationsJson.entrySet()) {
                    animation.animations.put(entry.getKey(), Animation.parse(entry.getValue().getAsJsonObject()));
                }
                return animation;
            }
        } catch (IOException e) {
            throw new RuntimeException("Failed to load animation: " + location, e);
        }
    }

    /**
     * An unknown name throws instead of returning null, unlike getBone, which returns null for an
     * absent bone.
     */
    public Animation get(String name) {
        Animation animation = animations.get(name);
        if (animation == null) {
            throw new IllegalArgumentException("Unknown animation: " + name);
        }
        return animation;
    }

    public static class Animation {
        private final boolean loop;
        private final float length;
        private final Map<String, BoneAnimation> bones;

        private Animation(boolean loop, float length, Map<String, BoneAnimation> bones) {
            this.loop = loop;
            this.length = length;
            this.bones = bones;
        }

        /**
         * Looping wraps the time: with length 2.0, time 5.5 gives 1.5. Java's remainder keeps the
         * sign, so -0.5 stays -0.5. Non-looping time is clamped to between 0 and length, so 5.5
         * gives 2.0. A zero length skips the remainder, since x % 0f would be NaN.
         */
        public float getTime(float time) {
            if (loop && length > 0) {
                return time % length;
            }
            return Mth.m_14036_(time, 0f, length);
        }

        public BoneAnimation getBone(String name) {
            return bones.get(name);
        }

        public static Animation parse(JsonObject json) {
            // loop defaults to false when absent, while animation_length is required.
            boolean loop = json.has("loop") && json.get("loop").getAsBoolean();
            float length = json.get("animation_length").getAsFloat();

            Map<String, BoneAnimation> bones = new HashMap<>();
            if (json.has("bones")) {
                for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("bones").entrySet()) {
                    bones.put(entry.getKey(), BoneAnimation.parse(entry.getValue().getAsJsonObject()));
                }
            }
            return new Animation(loop, length, bones);
        }
    }

    public static class BoneAnimation {
        private final VectorKeyframes rotation;
        private final VectorKeyframes position;

        private BoneAnimation(VectorKeyframes rotation, VectorKeyframes position) {
            this.rotation = rotation;
            this.position = position;
        }

        /**
         * A missing rotation or position entry becomes an empty track, which samples as a zero
         * vector.
         */
        public static BoneAnimation parse(JsonObject json) {
            VectorKeyframes rotation = json.has("rotation")
                ? VectorKeyframes.parse(json.get("rotation"))
                : VectorKeyframes.empty();
            VectorKeyframes position = json.has("position")
                ? VectorKeyframes.parse(json.get("position"))
                : VectorKeyframes.empty();
            return new BoneAnimation(rotation, position);
        }

        public Vector3f getRotation(float time) {
            return rotation.get(time);
        }

        public Vector3f getPosition(float time) {
            return position.get(time);
        }
    }

    /**
     * A keyframe's easing shapes the segment that ends at that keyframe.
     */
    public record Keyframe(float time, Vector3f value, String easing) {}

    public static class VectorKeyframes {
        private final List<Keyframe> keyframes;

        private VectorKeyframes(List<Keyframe> keyframes) {
            this.keyframes = keyframes;
        }

        public static VectorKeyframes empty() {
            return new VectorKeyframes(List.of());
        }

        public static VectorKeyframes parse(JsonElement element) {
            List<Keyframe> keyframes = new ArrayList<>();

            JsonObject object = element.getAsJsonObject();
            // A bare "vector" entry means a constant value, stored as one keyframe at time 0.
            // Otherwise each key is a time string such as "0.25".
            if (object.has("vector")) {
                Vector3f vec = readVector(object.getAsJsonArray("vector"));
                keyframes.add(new Keyframe(0f, vec, null));
                return new VectorKeyframes(keyframes);
            }

            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                // A non-numeric key makes parseFloat throw NumberFormatException.
                float time = Float.parseFloat(entry.getKey());
                JsonObject frameJson = entry.getValue().getAsJsonObject();
                Vector3f vec = readVector(frameJson.getAsJsonArray("vector"));
                String easing = frameJson.has("easing") ? frameJson.get("easing").getAsString() : null;
                keyframes.add(new Keyframe(time, vec, easing));
            }

            // Sampling assumes ascending times, so the frames are sorted here whatever order the
            // JSON listed them in.
            keyframes.sort(Comparator.comparing(Keyframe::time));
            return new VectorKeyframes(keyframes);
        }

        /**
         * Reads the first three array elements as x, y and z.
         */
        private static Vector3f readVector(JsonArray array) {
            return new Vector3f(array.get(0).getAsFloat(), array.get(1).getAsFloat(), array.get(2).getAsFloat());
        }

        /**
         * Every path returns a new Vector3f, so callers may change the result without altering
         * stored keyframes. Times before the first frame or after the last hold that frame's
         * value.
         */
        public Vector3f get(float time) {
            if (keyframes.isEmpty()) {
                return new Vector3f();
            }

            if (keyframes.size() == 1) {
                return new Vector3f(keyframes.get(0).value());
            }

            if (time <= keyframes.get(0).time()) {
                return new Vector3f(keyframes.get(0).value());
            }

            Keyframe last = keyframes.get(keyframes.size() - 1);
            if (time >= last.time()) {
                return new Vector3f(last.value());
            }

            for (int i = 0; i < keyframes.size() - 1; i++) {
                Keyframe a = keyframes.get(i);
                Keyframe b = keyframes.get(i + 1);

                if (time >= a.time() && time <= b.time()) {
                    // For a frame at 0.0 with x = 0 and a frame at 0.5 with x = 10, time 0.25
                    // gives t = 0.5 and x = 5 with no easing. With easeInSine, t becomes 1 -
                    // cos(π/4) ≈ 0.293, giving x ≈ 2.93.
                    float t = (time - a.time()) / (b.time() - a.time());
                    t = applyEasing(t, b.easing());
                    return new Vector3f(
                        Mth.m_14179_(t, a.value().x(), b.value().x()),
                        Mth.m_14179_(t, a.value().y(), b.value().y()),
                        Mth.m_14179_(t, a.value().z(), b.value().z())
                    );
                }
            }

            // Fallback that returns the last value if no segment contained the time.
            return new Vector3f(last.value());
        }

        /**
         * A null easing or an unrecognised name leaves t linear. Each sine curve maps 0 to 0 and 1
         * to 1, so segment endpoints still land exactly on keyframe values.
         */
        private static float applyEasing(float t, String easing) {
            if (easing == null) {
                return t;
            }
            return switch (easing) {
                case "easeInSine" -> 1f - Mth.m_14089_(t * (float) Math.PI / 2f);
                case "easeOutSine" -> Mth.m_14031_(t * (float) Math.PI / 2f);
                case "easeInOutSine" -> -(Mth.m_14089_((float) Math.PI * t) - 1f) / 2f;
                default -> t;
            };
        }
    }
}
