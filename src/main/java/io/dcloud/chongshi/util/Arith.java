package io.dcloud.chongshi.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Exact division, rounded half up to scale places. */
public class Arith {
    public static double div(double v1, double v2, int scale) {
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
