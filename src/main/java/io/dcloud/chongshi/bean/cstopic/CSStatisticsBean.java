/*
 * Holds an outer err and data with three ints: all, doX and an inner err.
 */
package io.dcloud.chongshi.bean.cstopic;

public class CSStatisticsBean {
    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int all;
        private int doX;
        /**
         * Distinct from the outer err: getData().getErr() reads this one, while getErr() on the
         * outer bean reads the other.
         */
        private int err;

        public int getAll() {
            return all;
        }

        public int getDoX() {
            return doX;
        }

        public int getErr() {
            return err;
        }
    }
}
