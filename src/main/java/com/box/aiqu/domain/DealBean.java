/*
 * Holds a paged list of items: a string code plus a CBean that carries now_page, total_page and a
 * list of ListsBean entries. Every level is a mutable bean whose setters store what they are given
 * without checks. ListsBean is also reused by DealDetail for its related products, so a field
 * added or renamed here changes both shapes.
 */
package com.box.aiqu.domain;

import java.util.List;

public class DealBean {
    /**
     * Kept as a String; nothing here compares or parses it.
     */
    private String code;
    private CBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public CBean getData() {
        return data;
    }

    public void setData(CBean data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be built without a DealBean; it is a distinct type from the
     * CBean classes nested in other beans of this package.
     */
    public static class CBean {
        private int now_page;
        /**
         * No rule ties total_page to now_page: a pair such as now_page 3 with total_page 2 is
         * stored as is, and both read 0 when unset.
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
            private String id;
            /**
             * sell is the one int per entry and defaults to 0; prices, total and time are strings,
             * so any arithmetic on them needs parsing by the caller.
             */
            private int sell;
            private String title;
            private String gamename;
            private String pic1;
            private String pic;
            private String prices;
            private String total;
            private String time;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getSell() {
                return sell;
            }

            public void setSell(int sell) {
                this.sell = sell;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getGamename() {
                return gamename;
            }

            public void setGamename(String gamename) {
                this.gamename = gamename;
            }

            public String getPic1() {
                return pic1;
            }

            public void setPic1(String pic1) {
                this.pic1 = pic1;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getPrices() {
                return prices;
            }

            public void setPrices(String prices) {
                this.prices = prices;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
