/*
 * Declares an empty nested orderBean class with no fields or methods.
 */
package io.dcloud.chongshi.bean;

public class OrderInfo {
    public static class orderBean {
    }
}
