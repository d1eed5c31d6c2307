/*
 * Converts between objects and JSON through one shared Gson instance.
 */
package io.dcloud.chongshi.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** JSON to objects and back; an empty string gives null. */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJsonStr(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> List<T> toList(String json, Class<T> cls) {
        // The List-of-cls type is built at runtime, so the elements come back as cls instead of
        // Gson's generic maps.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }

    public static <T> T toObj(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
