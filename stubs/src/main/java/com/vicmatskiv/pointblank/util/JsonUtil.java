// Stand-in for the gun mod's JsonUtil.
package com.vicmatskiv.pointblank.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class JsonUtil {
    private JsonUtil() {}

    /** A number, or a string such as "0xFF00FF00"; the default when the key is absent. */
    public static int getJsonInt(JsonObject obj, String key, int defaultValue) {
        JsonElement e = obj.get(key);
        if (e == null) return defaultValue;
        return e.getAsJsonPrimitive().isString() ? Long.decode(e.getAsString()).intValue() : (int) e.getAsLong();
    }
}
