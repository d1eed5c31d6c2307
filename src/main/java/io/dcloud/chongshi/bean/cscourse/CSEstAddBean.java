/*
 * Holds a response's integer err, read-only; it is 0 if never filled.
 */
package io.dcloud.chongshi.bean.cscourse;

public class CSEstAddBean {
    private int err;

    public int getErr() {
        return err;
    }
}
