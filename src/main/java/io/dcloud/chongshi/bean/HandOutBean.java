/*
 * Holds err, msg and a nested DataBean whose list carries ListBean entries. Each entry pairs a
 * name string with a url string.
 */
package io.dcloud.chongshi.bean;

import java.util.List;

public class HandOutBean {
    private int err;
    private String msg;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Neither data nor list has an initializer, so either can be null; check each level before
     * iterating.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String name;
            private String url;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
