/*
 * Holds a Gson-parsed list of vouchers under lists, with no code or message field, so a failed
 * reply shows only as lists being null. Each ListsBean keeps every value as text, and only is_get
 * has a setter.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * Vouchers a game offers for a first recharge.
 */
public class GetDjqResult {

    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {

        private String cid;
        private String coupon_money;
        private String pay_money;
        // "1" once claimed.
        private String is_get;
        // Expiry as a Unix time in seconds.
        private String out_time;
        /**
         * start_time and end_time are separate text fields from out_time; nothing here links them.
         */
        private String start_time;
        private String end_time;
        private String gamename;

        public String getCid() {
            return cid;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public String getPay_money() {
            return pay_money;
        }

        public String getIs_get() {
            return is_get;
        }

        public void setIs_get(String is_get) {
            this.is_get = is_get;
        }

        /**
         * Returns seconds as text; parse it and multiply by 1000 for Java's millisecond time APIs,
         * e.g. "60" becomes 60000 ms.
         */
        public String getOut_time() {
            return out_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getGamename() {
            return gamename;
        }
    }
}
