/*
 * Holds a parsed order list reply: err, msg and a list of orders. Each order has an id, name,
 * bill_no, price, an is_show flag and its own list of sub-entries. Fields lack setters and keep
 * defaults (0, null) unless set by reflection, so data and order_subist may be null.
 */
package io.dcloud.chongshi.bean.csmine;

import java.util.List;

public class CSOrderListBean {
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

    public static class DataBean {
        private int id;
        private String name;
        private String bill_no;
        /**
         * The price arrives as a string, so it must be parsed before any arithmetic; a blank or
         * non-numeric value would fail that parse.
         */
        private String real_price;
        private int is_show;
        private List<OrderSubistBean> order_subist;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBill_no() {
            return bill_no;
        }

        public String getReal_price() {
            return real_price;
        }

        public int getIs_show() {
            return is_show;
        }

        public List<OrderSubistBean> getOrder_subist() {
            return order_subist;
        }

        public static class OrderSubistBean {
            private String curriculum_name;
            private String p_name;
            /**
             * Also a string, so the same parsing rule as real_price applies.
             */
            private String curriculum_price_o;

            public String getCurriculum_name() {
                return curriculum_name;
            }

            public String getP_name() {
                return p_name;
            }

            public String getCurriculum_price_o() {
                return curriculum_price_o;
            }
        }
    }
}
