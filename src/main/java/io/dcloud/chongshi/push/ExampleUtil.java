package io.dcloud.chongshi.push;

/**
 * 极光推送辅助工具
 */
public class ExampleUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
