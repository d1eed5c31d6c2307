/*
 * Holds err and a list of num and update_at points. The entries have setters, so a caller can
 * build or change points itself, e.g. new DataBean() then setNum(3).
 */
package io.dcloud.chongshi.bean.cstopic;

import java.util.List;

public class CSChartBean {
    private int err;
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int num;
        /**
         * A string, not parsed here; any ordering or date math needs the caller to parse it first.
         */
        private String update_at;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getUpdate_at() {
            return update_at;
        }

        public void setUpdate_at(String update_at) {
            this.update_at = update_at;
        }
    }
}
