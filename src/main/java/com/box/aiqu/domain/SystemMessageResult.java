/*
 * Read-only model of the message list. Unlike the other paged replies, its body sits under data
 * rather than c, and CBean pairs the rows with now_page and total_page.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * One page of system messages.
 */
public class SystemMessageResult {
    /**
     * The field name is the JSON key, so it must stay data.
     */
    private CBean data;

    public CBean getData() {
        return data;
    }

    public static class CBean {
        private List<ListsBean> lists;
        private int now_page;
        private int total_page;

        public List<ListsBean> getLists() {
            return lists;
        }

        public int getNow_page() {
            return now_page;
        }

        public int getTotal_page() {
            return total_page;
        }

        /**
         * One message row; all values, including id and create_time, are strings.
         */
        public static class ListsBean {
            private String id;
            // "0" while unread.
            private String status;
            private String url;
            private String title;
            private String create_time;

            public String getId() {
                return id;
            }

            public String getStatus() {
                return status;
            }

            public String getUrl() {
                return url;
            }

            public String getTitle() {
                return title;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
