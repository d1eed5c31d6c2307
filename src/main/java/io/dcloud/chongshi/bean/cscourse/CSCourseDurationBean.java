/*
 * Holds four ints, err, count, day_co and eo_day, each defaulting to 0 and read through a getter.
 */
package io.dcloud.chongshi.bean.cscourse;

public class CSCourseDurationBean {
    private int err;
    private int count;
    private int day_co;
    private int eo_day;

    public int getErr() {
        return err;
    }

    public int getCount() {
        return count;
    }

    public int getDay_co() {
        return day_co;
    }

    public int getEo_day() {
        return eo_day;
    }
}
