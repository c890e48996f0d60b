/*
 * Holds one page of gift packs with paging counters, and rows of id, lastid, name, card image,
 * remaining count, excerpt and status.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * One page of gift packs (hot or newcomer gifts).
 */
public class NoviceResult {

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
        private String name;
        private String card_image;
        /**
         * remain_num is text; parse it before comparing, since as strings "10" sorts before "9".
         */
        private String remain_num;
        private String excerpt;
        // 1 when the user already holds a code.
        private int status;

        public String getId() {
            return id;
        }

        public String getLastid() {
            return lastid;
        }

        public String getName() {
            return name;
        }

        public String getCard_image() {
            return card_image;
        }

        public String getRemain_num() {
            return remain_num;
        }

        public String getExcerpt() {
            return excerpt;
        }

        public int getStatus() {
            return status;
        }
    }
}
