/*
 * Read-only holder of the running round's buyer page. The reply nests a CBean with page counters
 * and a list of ListsBean rows, one per purchase, and every member is reached only through
 * getters.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * Reply of NetWork.getCurrentPeriod: the buyers of the running round, paged.
 */
public class SnatchTreasureCurrentModel {
    private CBean c;

    public CBean getC() {
        return c;
    }

    public static class CBean {
        /**
         * Page counters as ints; a key left out of the reply leaves 0.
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
            private String nickname;
            private String avatar;
            /**
             * num is kept as text, so a caller parses it before doing arithmetic.
             */
            private String num;
            private String time;

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNum() {
                return num;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
