package com.box.aiqu.domain;

/**
 * Treasure-snatch goods list.
 */
public class SnatchTreaSureResult {
    public static class CBean {
        public static class ListsBean {
            private String title;
            // Sold fraction as text, from "0" to "1".
            private String percent;
            private String gold;
            private String index_big_pic;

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
