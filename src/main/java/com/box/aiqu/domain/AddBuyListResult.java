/*
 * Describes one page of a list: the page counters now_page and total_page, and a list of ListsBean
 * rows, each a set of text fields read and written through plain getters and setters.
 */
package com.box.aiqu.domain;

import java.util.List;

public class AddBuyListResult {
    /**
     * Both counters are ints, so a value that was never set reads as 0; nothing here keeps
     * now_page within total_page.
     */
    private int now_page;
    private int total_page;
    /**
     * Stays null until setLists is called, and getLists hands back this same list object rather
     * than a copy, so edits made through it show up here.
     */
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

    /**
     * One row, with every field, including price and time, kept as a String, so any parsing into
     * numbers or dates falls to the caller and must allow for null.
     */
    public static class ListsBean {
        private String id;
        private String title;
        private String describe;
        private String time;
        private String price;
        private String devicetype;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDevicetype() {
            return devicetype;
        }

        public void setDevicetype(String devicetype) {
            this.devicetype = devicetype;
        }
    }
}
