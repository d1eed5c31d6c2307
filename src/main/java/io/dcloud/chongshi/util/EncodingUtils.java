package io.dcloud.chongshi.util;

import java.io.UnsupportedEncodingException;

/**
 * 按字符集把字节转为字符串；字符集不支持时用默认字符集。
 */
public class EncodingUtils {
    public static String getString(byte[] data, String charset) {
        try {
            return new String(data, charset);
        } catch (UnsupportedEncodingException e) {
            return new String(data);
        }
    }
}
