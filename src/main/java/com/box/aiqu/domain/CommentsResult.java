/*
 * Every class here exposes getters only: the fields are private and have no setters or
 * constructors, so values can reach them only by reflection, as a JSON mapper does, and an
 * instance made with new keeps every field at its default. A CBean holds the page counters and the
 * ListsBean rows, and each row nests its own badge flags and a list of ListscommentsBean items
 * that carry only reply text.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * One page of a game's comments, as CommentsFragment and GameDetailsCommentsAdapter read it.
 */
public class CommentsResult {

    /**
     * An int named a, which reads 0 when never filled.
     */
    private int a;
    private CBean c;

    public int getA() {
        return a;
    }

    public CBean getC() {
        return c;
    }

    public static class CBean {

        /**
         * Both default to 0, and nothing here checks now_page against total_page.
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

            private String id;
            private String full_name;
            private String avatar;
            private String content;
            private String createtime;
            /**
             * good and number_reply are Strings while isgood is an int, so the counts need a parse
             * and isgood reads 0 when absent.
             */
            private String good;
            private String number_reply;
            private String isVip;
            private int isgood;
            private String level;
            private String viplevel;
            private DataflagBean dataflag;
            /**
             * Null when absent; getPic returns the stored list itself, so a caller that edits it
             * changes this object.
             */
            private List<String> pic;
            /**
             * Items hold only content, and nothing ties their number to number_reply.
             */
            private List<ListscommentsBean> listscomments;

            public String getId() {
                return id;
            }

            public String getFull_name() {
                return full_name;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getContent() {
                return content;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getGood() {
                return good;
            }

            public String getNumber_reply() {
                return number_reply;
            }

            public String getIsVip() {
                return isVip;
            }

            public int getIsgood() {
                return isgood;
            }

            public String getLevel() {
                return level;
            }

            public String getViplevel() {
                return viplevel;
            }

            public DataflagBean getDataflag() {
                return dataflag;
            }

            public List<String> getPic() {
                return pic;
            }

            public List<ListscommentsBean> getListscomments() {
                return listscomments;
            }

            /**
             * The four badge flags of the commenter; 1 lights a flag.
             */
            public static class DataflagBean {

                private int fz;
                private int pl;
                private int qd;
                private int th;

                public int getFz() {
                    return fz;
                }

                public int getPl() {
                    return pl;
                }

                public int getQd() {
                    return qd;
                }

                public int getTh() {
                    return th;
                }
            }

            /**
             * Holds one reply's text and no other field.
             */
            public static class ListscommentsBean {

                private String content;

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
