/*
 * Decodes a Base64 string using Android's default flags and returns the bytes as UTF-8 text.
 */
package io.dcloud.chongshi.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Utils {
    public static String decodeToString(String s) {
        return new String(Base64.decode(s, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
