/*
 * Holds an int err and a boolean data flag, with getters only.
 */
package io.dcloud.chongshi.bean;

public class FrameBean {
    private int err;
    private boolean data;

    public int getErr() {
        return err;
    }

    public boolean isData() {
        return data;
    }
}
