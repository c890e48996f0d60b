/*
 * Holds one page of a collection as Gson parses it: HejiBean carries the collection's heading data
 * and ListsBean the games. The paging counters are ints, so missing keys read 0, while heji and
 * lists read null.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * One page of a game collection, with the collection's own name, picture and text.
 */
public class HejiResult {

    private HejiBean heji;
    private int now_page;
    private int total_page;
    private List<ListsBean> lists;

    public HejiBean getHeji() {
        return heji;
    }

    public int getNow_page() {
        return now_page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class HejiBean {

        private String name;
        private String img;
        private String mdescription;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getMdescription() {
            return mdescription;
        }
    }

    public static class ListsBean {

        private String id;
        private String gamename;
        private String pic1;
        private String cellAbstract;
        private List<String> fuli;

        public String getId() {
            return id;
        }

        public String getGamename() {
            return gamename;
        }

        public String getPic1() {
            return pic1;
        }

        public String getCellAbstract() {
            return cellAbstract;
        }

        public List<String> getFuli() {
            return fuli;
        }
    }
}
