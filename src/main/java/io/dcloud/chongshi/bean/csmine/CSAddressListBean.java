/*
 * Models a response with err, msg and a list of DataBean address entries, each holding an id,
 * name, phone, pro_name, city_name, area_name, detail and an is_default flag stored as an int. All
 * fields are read-only and default to 0 or null.
 */
package io.dcloud.chongshi.bean.csmine;

import java.io.Serializable;
import java.util.List;

public class CSAddressListBean {
    private int err;
    private String msg;
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, so one entry can be written with Java serialization; all its fields are
     * Strings and ints, which serialize directly.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private String phone;
        private String pro_name;
        private String city_name;
        private String area_name;
        private String detail;
        private int is_default;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getPro_name() {
            return pro_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public String getDetail() {
            return detail;
        }

        public int getIs_default() {
            return is_default;
        }
    }
}
