/*
 * Holds the search page reply. Under data, searchHot wraps a list of hot-search games, each tagged
 * with a searchtype. searchAggregate holds one titled banner with a link and an image. In the hot
 * part, "list" is a List of ListBeanX, but the aggregate's "list" is one ListBean object.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * Envelope {code, data}: code 1 is success. data holds the hot searches and one aggregate banner.
 */
public class SearchResult {
    /**
     * An int, so a reply without code leaves 0, which reads as failure.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Either part is null when the reply omits it. Check both before going deeper.
         */
        private SearchHotBean searchHot;
        private SearchAggregateBean searchAggregate;

        public SearchHotBean getSearchHot() {
            return searchHot;
        }

        public SearchAggregateBean getSearchAggregate() {
            return searchAggregate;
        }

        public static class SearchHotBean {
            /**
             * null when missing. Entries keep the server's order.
             */
            private List<ListBeanX> list;

            public List<ListBeanX> getList() {
                return list;
            }

            public static class ListBeanX {
                private String id;
                private String gamename;
                private String searchms;
                private String pic1;
                // "1" recommended, "2" hot, "3" new.
                private String searchtype;

                public String getId() {
                    return id;
                }

                public String getGamename() {
                    return gamename;
                }

                public String getSearchms() {
                    return searchms;
                }

                public String getPic1() {
                    return pic1;
                }

                public String getSearchtype() {
                    return searchtype;
                }
            }
        }

        public static class SearchAggregateBean {
            private String title;
            /**
             * Despite its name this is one object, not a list. A JSON array under this "list" key
             * would not fit it.
             */
            private ListBean list;

            public String getTitle() {
                return title;
            }

            public ListBean getList() {
                return list;
            }

            public static class ListBean {
                private String url;
                private String img;

                public String getUrl() {
                    return url;
                }

                public String getImg() {
                    return img;
                }
            }
        }
    }
}
