/*
 * Holds one page of collected games: a DataBean with two page counters and a list of ListsBean
 * entries, each giving a game's id, type, name, summary, score, picture and fuli strings. The
 * field abstractX is bound to the JSON key abstract through Gson's SerializedName, since abstract
 * is a Java keyword and cannot name a field.
 */
package com.box.aiqu.domain;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CollectGameListResult {
    /**
     * Null until set, so callers must check it before reading the counters or the list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both default to 0, and no check keeps now_page within total_page.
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

        public static class ListsBean {
            private String id;
            private String yxtype;
            private String gamename;
            /**
             * Without this annotation Gson would look for the key abstractX and leave the field
             * null; the field can be renamed only as long as the annotation stays.
             */
            @SerializedName("abstract")
            private String abstractX;
            /**
             * Kept as a String, so sorting or comparing scores needs a parse that can fail on null
             * or non-numeric text.
             */
            private String score;
            private String pic1;
            private List<String> fuli;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getYxtype() {
                return yxtype;
            }

            public void setYxtype(String yxtype) {
                this.yxtype = yxtype;
            }

            public String getGamename() {
                return gamename;
            }

            public void setGamename(String gamename) {
                this.gamename = gamename;
            }

            public String getAbstractX() {
                return abstractX;
            }

            public void setAbstractX(String abstractX) {
                this.abstractX = abstractX;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getPic1() {
                return pic1;
            }

            public void setPic1(String pic1) {
                this.pic1 = pic1;
            }

            public List<String> getFuli() {
                return fuli;
            }

            public void setFuli(List<String> fuli) {
                this.fuli = fuli;
            }
        }
    }
}
