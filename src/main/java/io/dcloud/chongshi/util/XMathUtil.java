package io.dcloud.chongshi.util;

/** Watched percent, truncated to a whole number; 0/0 gives "NaN", x/0 "∞". */
public class XMathUtil {
    public static String pronum(int done, int total) {
        if (total == 0) return done == 0 ? "NaN" : (done < 0 ? "-∞" : "∞");
        return String.valueOf((long) done * 100 / total);
    }
}
