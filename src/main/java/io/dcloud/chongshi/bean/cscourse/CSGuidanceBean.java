/*
 * Holds a read-only integer err and msg string from a response.
 */
package io.dcloud.chongshi.bean.cscourse;

public class CSGuidanceBean {
    private int err;
    private String msg;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }
}
