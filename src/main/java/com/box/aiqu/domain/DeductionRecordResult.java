/*
 * Holds one page of records directly, without a code or data wrapper: now_page, total_page and a
 * list of ListsBean entries with seven string fields each. Setters assign directly and nothing is
 * validated or computed.
 */
package com.box.aiqu.domain;

import java.util.List;

public class DeductionRecordResult {
    private int now_page;
    /**
     * Unset page counters read 0; no rule keeps now_page at or below total_page.
     */
    private int total_page;
    private List<ListsBean> lists;

    public int getNow_page() {
        return now_page;
    }

    public void setNow_page(int now_page) {
        this.now_page = now_page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    public static class ListsBean {
        private String gid;
        private String status;
        /**
         * coupon_money and pay_money are strings, so working out a difference such as 10.00 and
         * 2.50 giving 7.50 needs parsing first; this class performs no arithmetic.
         */
        private String coupon_money;
        private String pay_money;
        /**
         * end_time is stored as text in whatever format was set; no date parsing happens here.
         */
        private String end_time;
        private String title;
        /**
         * type and status are free strings with no allowed set of values enforced here.
         */
        private String type;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public void setCoupon_money(String coupon_money) {
            this.coupon_money = coupon_money;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
