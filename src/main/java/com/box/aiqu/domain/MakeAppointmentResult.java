/*
 * Holds one page of bookable games with paging counters. Each row exposes its fields through
 * getters, and booking alone has a setter, so a row can show a new booking state in place.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * One page of games open for booking.
 */
public class MakeAppointmentResult {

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
        private String gamename;
        private String pic1;
        /**
         * firstpay is raw text; compare or parse it as a string.
         */
        private String firstpay;
        // "1" when the user has booked the game.
        private String booking;
        private String cellAbstract;
        // Launch time as Unix seconds, or the text "敬请期待".
        private String updatetime;
        private List<String> fuli;
        private String content;
        private String num;

        public String getId() {
            return id;
        }

        public String getGamename() {
            return gamename;
        }

        public String getPic1() {
            return pic1;
        }

        public String getFirstpay() {
            return firstpay;
        }

        public String getBooking() {
            return booking;
        }

        /**
         * Changes only this object; nothing here sends the new state anywhere.
         */
        public void setBooking(String booking) {
            this.booking = booking;
        }

        public String getCellAbstract() {
            return cellAbstract;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public List<String> getFuli() {
            return fuli;
        }

        public String getContent() {
            return content;
        }

        public String getNum() {
            return num;
        }
    }
}
