/*
 * Holds a paged list along with one main item: an int code and a DataBean that carries page
 * counters, a MainBean holding only a score, and ListsBean rows. Each row gives a uid, a display
 * name, an avatar, text and a time, plus a DataflagBean of four ints. Reading anything means going
 * through getData first, and any level left unset returns null.
 */
package com.box.aiqu.domain;

import java.util.List;

public class CommentsDetailResult {
    /**
     * An int, so it reads 0 when never set and cannot be told apart from a real 0.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both default to 0, and nothing here checks now_page against total_page.
         */
        private int now_page;
        private int total_page;
        /**
         * Kept apart from lists: it holds only the score, while the rows carry their own author
         * and text.
         */
        private MainBean main;
        /**
         * Null until set; getLists returns the stored list itself, so changes made through it
         * alter this object.
         */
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

        public MainBean getMain() {
            return main;
        }

        public void setMain(MainBean main) {
            this.main = main;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        public static class MainBean {
            /**
             * A String, so any numeric use needs a parse that handles null and non-digit text.
             */
            private String score;

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }
        }

        public static class ListsBean {
            private String uid;
            private String full_name;
            private String avatar;
            private String content;
            private String createtime;
            /**
             * Null unless set; here DataflagBean is nested inside ListsBean, so it is referred to
             * as DataBean.ListsBean.DataflagBean.
             */
            private DataflagBean dataflag;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getFull_name() {
                return full_name;
            }

            public void setFull_name(String full_name) {
                this.full_name = full_name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public DataflagBean getDataflag() {
                return dataflag;
            }

            public void setDataflag(DataflagBean dataflag) {
                this.dataflag = dataflag;
            }

            /**
             * Holds the four ints fz, pl, qd and th, all 0 until set through their setters.
             */
            public static class DataflagBean {
                private int fz;
                private int pl;
                private int qd;
                private int th;

                public int getFz() {
                    return fz;
                }

                public void setFz(int fz) {
                    this.fz = fz;
                }

                public int getPl() {
                    return pl;
                }

                public void setPl(int pl) {
                    this.pl = pl;
                }

                public int getQd() {
                    return qd;
                }

                public void setQd(int qd) {
                    this.qd = qd;
                }

                public int getTh() {
                    return th;
                }

                public void setTh(int th) {
                    this.th = th;
                }
            }
        }
    }
}
