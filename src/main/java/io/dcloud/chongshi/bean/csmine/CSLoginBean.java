/*
 * Holds the parsed login reply: err, msg and error_code beside a data object with a token, several
 * int flags, a user record and two lists. Only PListBean has setters, so every other field keeps
 * Java defaults (0, null) unless written by reflection. Callers must null-check data, user and
 * both lists before reading them.
 */
package io.dcloud.chongshi.bean.csmine;

import java.util.List;

public class CSLoginBean {
    private int err;
    private String msg;
    private int error_code;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public int getError_code() {
        return error_code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as text exactly as received; nothing here checks, trims or stores it elsewhere.
         */
        private String token;
        private int is_stu;
        private int is_select;
        private int count_order;
        private int is_help;
        private int fagliv;
        private String like_pid;
        /**
         * Declared as Object, so its runtime type is whatever filled it. Check it with instanceof
         * before casting, and expect null when the reply leaves it out.
         */
        private Object projList;
        private UserBean user;
        /**
         * Unlike the other lists, these entries carry setters, so callers may change id, name or
         * num after parsing.
         */
        private List<PListBean> p_list;
        private List<AgreeIdAppListBean> agree_id_app_list;

        public String getToken() {
            return token;
        }

        public int getIs_stu() {
            return is_stu;
        }

        public int getIs_select() {
            return is_select;
        }

        public int getCount_order() {
            return count_order;
        }

        public int getIs_help() {
            return is_help;
        }

        public int getFagliv() {
            return fagliv;
        }

        public String getLike_pid() {
            return like_pid;
        }

        public Object getProjList() {
            return projList;
        }

        public UserBean getUser() {
            return user;
        }

        public List<PListBean> getP_list() {
            return p_list;
        }

        public List<AgreeIdAppListBean> getAgree_id_app_list() {
            return agree_id_app_list;
        }

        /**
         * Nested user record; stu_phone is text and stu_id an int, and both stay at their defaults
         * when absent.
         */
        public static class UserBean {
            private String stu_phone;
            private int stu_id;

            public String getStu_phone() {
                return stu_phone;
            }

            public int getStu_id() {
                return stu_id;
            }
        }

        public static class PListBean {
            private int id;
            private String name;
            private int num;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }

        /**
         * agr_id and bill_no correspond to the form keys of the same names that FaddApi sends in
         * its agreement calls; agr_cou and type are kept as raw ints.
         */
        public static class AgreeIdAppListBean {
            private int agr_id;
            private int agr_cou;
            private int type;
            private String bill_no;

            public int getAgr_id() {
                return agr_id;
            }

            public int getAgr_cou() {
                return agr_cou;
            }

            public int getType() {
                return type;
            }

            public String getBill_no() {
                return bill_no;
            }
        }
    }
}
