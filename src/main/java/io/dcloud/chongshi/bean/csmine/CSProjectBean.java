/*
 * Holds a plain list of p_id and p_name pairs with no err or msg field, so a failed reply can only
 * show up as a null or empty list.
 */
package io.dcloud.chongshi.bean.csmine;

import java.util.List;

public class CSProjectBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int p_id;
        private String p_name;

        public int getP_id() {
            return p_id;
        }

        public String getP_name() {
            return p_name;
        }
    }
}
