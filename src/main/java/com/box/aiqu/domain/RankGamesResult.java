/*
 * Holds a ranked game list, filled from JSON by field name. Each ListsBean is one game row with
 * text fields and a list of benefit labels, in the order the server sends them.
 */
package com.box.aiqu.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A ranked list of games.
 */
public class RankGamesResult {

    /**
     * No row stores a rank number, so any rank shown has to come from the row's position in this
     * list. The list is null when the reply omits it.
     */
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {

        private String id;
        private String gamename;
        // The JSON key is "abstract", a Java keyword.
        @SerializedName("abstract")
        private String abstractX;
        private String pic1;
        private String score;
        private String welfare;
        private String biaoq;
        private String yxtype;
        /**
         * null, not empty, when a row has no labels.
         */
        private List<String> fuli;

        public String getId() {
            return id;
        }

        public String getGamename() {
            return gamename;
        }

        public String getAbstractX() {
            return abstractX;
        }

        public String getPic1() {
            return pic1;
        }

        public String getScore() {
            return score;
        }

        public String getWelfare() {
            return welfare;
        }

        public String getBiaoq() {
            return biaoq;
        }

        public String getYxtype() {
            return yxtype;
        }

        public List<String> getFuli() {
            return fuli;
        }
    }
}
