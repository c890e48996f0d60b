/*
 * Holds one page of a game list: two int page counters and a list of ListsBean entries, each with
 * text fields plus a list of strings in fuli. Every member is a plain getter or setter, so the
 * object keeps whatever was last set.
 */
package com.box.aiqu.domain;

import java.util.List;

public class AllGameResult {
    /**
     * Int counters default to 0 when never set, and no check ties now_page to total_page.
     */
    private int now_page;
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

    /**
     * One entry; box_discount and firstpay are Strings rather than numbers, so any arithmetic on
     * them needs a parse by the caller, which must also allow for null.
     */
    public static class ListsBean {
        private String id;
        private String lastid;
        private String gamename;
        private String pic1;
        private String cellAbstract;
        private String box_discount;
        private String firstpay;
        /**
         * May be null when never set, and the getter returns the stored list itself, so edits by a
         * caller change this entry.
         */
        private List<String> fuli;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLastid() {
            return lastid;
        }

        public void setLastid(String lastid) {
            this.lastid = lastid;
        }

        public String getGamename() {
            return gamename;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public String getPic1() {
            return pic1;
        }

        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }

        public String getCellAbstract() {
            return cellAbstract;
        }

        public void setCellAbstract(String cellAbstract) {
            this.cellAbstract = cellAbstract;
        }

        public String getBox_discount() {
            return box_discount;
        }

        public void setBox_discount(String box_discount) {
            this.box_discount = box_discount;
        }

        public String getFirstpay() {
            return firstpay;
        }

        public void setFirstpay(String firstpay) {
            this.firstpay = firstpay;
        }

        public List<String> getFuli() {
            return fuli;
        }

        public void setFuli(List<String> fuli) {
            this.fuli = fuli;
        }
    }
}
