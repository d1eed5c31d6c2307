/*
 * Holds two int status fields, code and err, a msg string, and a DataBean of six string fields. No
 * field is set inside the class.
 */
package io.dcloud.chongshi.bean;

public class WXPayBean {
    private int code;
    private int err;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        // data is null until it is filled; check it before reading the fields inside it.
        return data;
    }

    /**
     * timeStamp is a String like the other five fields, so no numeric parsing happens here.
     */
    public static class DataBean {
        private String appId;
        private String mchId;
        private String prepayId;
        private String nonceStr;
        private String timeStamp;
        private String paySign;

        public String getAppId() {
            return appId;
        }

        public String getMchId() {
            return mchId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getPaySign() {
            return paySign;
        }
    }
}
