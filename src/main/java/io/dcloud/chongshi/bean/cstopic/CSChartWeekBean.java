/*
 * Same shape as CSChartBean, err plus num and update_at entries, but read-only. Its entries have
 * no setters, so their values come only through reflection.
 */
package io.dcloud.chongshi.bean.cstopic;

import java.util.List;

public class CSChartWeekBean {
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
        private String update_at;

        public int getNum() {
            return num;
        }

        public String getUpdate_at() {
            return update_at;
        }
    }
}
