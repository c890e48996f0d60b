/*
 * Holds one page of posts with paging counters; each row gives an id, lastid, picture, title,
 * date, keywords and openurl, all as text.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * One page of news or event posts.
 */
public class MessageNewsResult {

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
        private String lastid;
        private String pic1;
        private String post_title;
        private String post_date;
        private String post_keywords;
        /**
         * Null when the reply omits it, so check it before opening.
         */
        private String openurl;

        public String getId() {
            return id;
        }

        public String getLastid() {
            return lastid;
        }

        public String getPic1() {
            return pic1;
        }

        public String getPost_title() {
            return post_title;
        }

        public String getPost_date() {
            return post_date;
        }

        public String getPost_keywords() {
            return post_keywords;
        }

        public String getOpenurl() {
            return openurl;
        }
    }
}
