/*
 * Holds one page of the user's gift codes: a status and a message at the top level, and c wrapping
 * the paging counters and the rows.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * One page of the user's gift codes. a is "1" on success, b the message.
 */
public class MyGift {

    private String a;
    private String b;
    /**
     * The page sits one level down in c, unlike NoviceResult and the other paged replies that hold
     * now_page at the top level, so reading rows goes through getC().getLists(), and c must be
     * null-checked first.
     */
    private CBean c;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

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

        public static class ListsBean {

            private String gid;
            private String name;
            private String card_image;
            /**
             * card_info is raw text, shown as received; nothing here parses it.
             */
            private String card_info;
            private String time;

            public String getGid() {
                return gid;
            }

            public String getName() {
                return name;
            }

            public String getCard_image() {
                return card_image;
            }

            public String getCard_info() {
                return card_info;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
