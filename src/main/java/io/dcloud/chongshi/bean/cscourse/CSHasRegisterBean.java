/*
 * Holds a single read-only msg string, which is null when absent.
 */
package io.dcloud.chongshi.bean.cscourse;

public class CSHasRegisterBean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
