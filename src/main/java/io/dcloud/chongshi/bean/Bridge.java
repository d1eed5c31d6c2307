/*
 * Holds a name and an int type, with getters only.
 */
package io.dcloud.chongshi.bean;

public class Bridge {
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
