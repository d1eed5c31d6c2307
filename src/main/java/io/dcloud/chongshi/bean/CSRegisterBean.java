/*
 * Holds an int err, a msg string and a data string, all exposed only through getters.
 */
package io.dcloud.chongshi.bean;

public class CSRegisterBean {
    private int err;
    private String msg;
    private String data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
