/*
 * Holds one page of treasure-snatch goods: c carries the page numbers and the rows, each with id,
 * title, sold fraction, gold value and large picture. Page numbers are ints and stay 0 when the
 * reply omits them.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * Treasure-snatch goods list.
 */
public class SnatchTreaSureResult {
    private CBean c;

    public CBean getC() {
        return c;
    }

    public static class CBean {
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

        /**
         * Rows keep server order. percent times 100 gives a display percentage, so "0.25" shows as
         * 25.
         */
        public static class ListsBean {
            private String id;
            private String title;
            // Sold fraction as text, from "0" to "1".
            private String percent;
            /**
             * gold is text and must be parsed before any comparison with a balance.
             */
            private String gold;
            private String index_big_pic;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPercent() {
                return percent;
            }

            public String getGold() {
                return gold;
            }

            public String getIndex_big_pic() {
                return index_big_pic;
            }
        }
    }
}
