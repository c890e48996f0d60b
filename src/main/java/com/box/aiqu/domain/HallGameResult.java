/*
 * Holds one page of hall games as Gson parses it: int paging counters and a list of ListsBean
 * items kept as text. There is no code field, so an empty or failed reply leaves now_page and
 * total_page at 0 and lists null.
 */
package com.box.aiqu.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of games of a hall category.
 */
public class HallGameResult {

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
        // The JSON key is "abstract", a Java keyword.
        @SerializedName("abstract")
        private String abstractX;
        private String score;
        private String pic1;
        // Discount as a fraction of full price, e.g. "0.85"; 1 or more means none.
        private String otherpay;
        /**
         * Plain strings; the list is null when the key is absent.
         */
        private List<String> fuli;
        // "4" marks an H5 game.
        private String yxtype;

        public String getId() {
            return id;
        }

        public String getGamename() {
            return gamename;
        }

        public String getAbstractX() {
            return abstractX;
        }

        public String getScore() {
            return score;
        }

        public String getPic1() {
            return pic1;
        }

        /**
         * Text, so parse it first; for example, "0.85" applied to a price of 100 gives 85.
         */
        public String getOtherpay() {
            return otherpay;
        }

        public List<String> getFuli() {
            return fuli;
        }

        public String getYxtype() {
            return yxtype;
        }
    }
}
