/*
 * Holds one page of messages directly: now_page, total_page and a list of ListsBean entries, each
 * with post_title, post_content and post_date strings.
 */
package com.box.aiqu.domain;

import java.util.List;

public class FunctionMessageResult {
    private int now_page;
    /**
     * Page counters read 0 when unset and are not checked against the list size.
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
        private String post_title;
        /**
         * post_content is kept whole; nothing here trims or escapes it.
         */
        private String post_content;
        /**
         * post_date stays text in whatever form it was set; no parsing or ordering by date happens
         * here.
         */
        private String post_date;

        public String getPost_title() {
            return post_title;
        }

        public void setPost_title(String post_title) {
            this.post_title = post_title;
        }

        public String getPost_content() {
            return post_content;
        }

        public void setPost_content(String post_content) {
            this.post_content = post_content;
        }

        public String getPost_date() {
            return post_date;
        }

        public void setPost_date(String post_date) {
            this.post_date = post_date;
        }
    }
}
