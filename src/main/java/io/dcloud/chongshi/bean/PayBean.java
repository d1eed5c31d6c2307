/*
 * Holds an int err and a msg string, with getters only.
 */
package io.dcloud.chongshi.bean;

public class PayBean {
    private int err;
    private String msg;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }
}
