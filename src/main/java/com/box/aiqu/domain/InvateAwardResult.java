/*
 * Holds one page of the invite reward list: paging counters plus the rows for that page. Rows are
 * read through getters, and settle and the amount also have setters, so a row can be changed in
 * place without reloading the page.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * One page of invited friends and their rewards; used by both invite record screens.
 */
public class InvateAwardResult {

    /**
     * Plain ints, so if the parser never sets them they stay 0.
     */
    private int now_page;
    private int total_page;
    private List<ListsBean> lists;

    public int getNow_page() {
        return now_page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {

        private String id;
        private String user_login;
        private String create_time;
        // "1" once the reward has been claimed.
        private String settle;
        /**
         * A double, so sums such as 0.1 + 0.2 give 0.30000000000000004; format to two decimals
         * before display.
         */
        private double settlement_user_amount;

        public String getId() {
            return id;
        }

        public String getUser_login() {
            return user_login;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getSettle() {
            return settle;
        }

        public void setSettle(String settle) {
            this.settle = settle;
        }

        public double getSettlement_user_amount() {
            return settlement_user_amount;
        }

        public void setSettlement_user_amount(double settlement_user_amount) {
            this.settlement_user_amount = settlement_user_amount;
        }
    }
}
