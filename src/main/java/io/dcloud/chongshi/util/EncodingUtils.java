package io.dcloud.chongshi.util;

import java.io.UnsupportedEncodingException;

/** Bytes to a string in a charset, or the default one when it is unsupported. */
public class EncodingUtils {
    public static String getString(byte[] data, String charset) {
        try {
            return new String(data, charset);
        } catch (UnsupportedEncodingException e) {
            return new String(data);
        }
    }
}
