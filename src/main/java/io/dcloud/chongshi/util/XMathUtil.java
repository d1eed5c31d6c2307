package io.dcloud.chongshi.util;

/**
 * 观看进度百分比（取整，舍去小数）；0/0 为 "NaN"，x/0 为 "∞"。
 */
public class XMathUtil {
    public static String pronum(int done, int total) {
        if (total == 0) return done == 0 ? "NaN" : (done < 0 ? "-∞" : "∞");
        return String.valueOf((long) done * 100 / total);
    }
}
