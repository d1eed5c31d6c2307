/*
 * Holds data.status for the red-dot request; CSMineFragment shows the dot only when data is
 * non-null and status equals 1.
 */
package io.dcloud.chongshi.bean.csmine;

public class CSRedStatusBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
