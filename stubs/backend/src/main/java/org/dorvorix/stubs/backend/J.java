// Part of the stand-in of the app's back end for local runs and tests (see BackendServer).
package org.dorvorix.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/** JSON and date helpers of the back-end stand-in (for local runs and tests). */
final class J {
    private J() {
    }

    /** A JSON object from key/value pairs, in order; null values are left out by Gson. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static JsonElement get(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e == null ? null : e.getAsString();
    }

    static Long lng(JsonObject o, String key) {
        JsonElement e = get(o, key);
        if (e == null) return null;
        try {
            return e.getAsLong();
        } catch (NumberFormatException ex) {
            return (long) e.getAsDouble();
        }
    }

    static Double dbl(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e == null ? null : e.getAsDouble();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.getAsBoolean();
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e == null || !e.isJsonObject() ? null : e.getAsJsonObject();
    }

    static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = get(o, key);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonObject()) out.add(x.getAsJsonObject());
        return out;
    }

    static List<Long> longs(JsonObject o, String key) {
        List<Long> out = new ArrayList<>();
        JsonElement e = get(o, key);
        if (e != null && e.isJsonArray()) for (JsonElement x : (JsonArray) e) if (!x.isJsonNull() && x.isJsonPrimitive()) out.add(x.getAsLong());
        return out;
    }

    private static String fmt(String pattern, long millis) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    /** yyyy-MM-dd'T'HH:mm:ssZ, the form the app's converters try first. */
    static String iso(long millis) {
        return fmt("yyyy-MM-dd'T'HH:mm:ssZ", millis);
    }

    /** yyyy-MM-dd HH:mm:ss, the plain form. */
    static String plain(long millis) {
        return fmt("yyyy-MM-dd HH:mm:ss", millis);
    }

    static String day(long millis) {
        return fmt("yyyy-MM-dd", millis);
    }
}
