/*
 * Holds err and a single data object with content text and an int type. data may be null, and type
 * reads 0 when the reply omits it.
 */
package io.dcloud.chongshi.bean.cstopic;

public class CSContinueBean {
    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;
        private int type;

        public String getContent() {
            return content;
        }

        public int getType() {
            return type;
        }
    }
}
