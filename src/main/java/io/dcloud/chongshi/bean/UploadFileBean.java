/*
 * Holds only a msg string, read through getMsg.
 */
package io.dcloud.chongshi.bean;

public class UploadFileBean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
