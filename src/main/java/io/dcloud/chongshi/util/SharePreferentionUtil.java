/*
 * Wraps one SharedPreferences file named chongshi behind a shared instance, with string and int
 * getters and setters and a clear call. getInstance must receive a non-null Context at least once
 * before any get or put, because that call binds the preferences.
 */
package io.dcloud.chongshi.util;

import android.content.Context;
import android.content.SharedPreferences;

/** SharedPreferences; a missing string reads "", a missing int 0. */
public class SharePreferentionUtil {
    private static SharePreferentionUtil instance;
    private SharedPreferences sp;

    public static synchronized SharePreferentionUtil getInstance(Context context) {
        if (instance == null) instance = new SharePreferentionUtil();
        // Each call with a context rebinds to the same file through the application context, so an
        // activity context is not held; a null context keeps the earlier binding.
        if (context != null) instance.sp = context.getApplicationContext().getSharedPreferences("chongshi", Context.MODE_PRIVATE);
        return instance;
    }

    public String getSP(String key) {
        return sp.getString(key, "");
    }

    public int getIntSP(String key) {
        return sp.getInt(key, 0);
    }

    public void putSP(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public void putSP(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
