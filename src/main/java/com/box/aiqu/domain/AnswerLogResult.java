/*
 * Holds a paged log: an int code plus a CBean, stored in the field data, that carries the page
 * counters and the ListsBean rows. Each row gives its author, text and time, a String reply count,
 * a nested list of ListscommentsBean items that hold only content, and a DataflagBean of four
 * ints. Callers walk getData, getLists and then each row, and any level left unset comes back
 * null.
 */
package com.box.aiqu.domain;

import java.util.List;

public class AnswerLogResult {
    /**
     * An int, so it reads 0 when never set.
     */
    private int code;
    /**
     * Named data even though its type is CBean.
     */
    private CBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public CBean getData() {
        return data;
    }

    public void setData(CBean data) {
        this.data = data;
    }

    public static class CBean {
        /**
         * Default to 0, and no check keeps now_page at or below total_page.
         */
        private int now_page;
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
            private String uid;
            private String full_name;
            private String content;
            private String createtime;
            /**
             * Kept as text even though it counts replies, so comparing it with the size of
             * listscomments needs a parse, and nothing here keeps the two in step.
             */
            private String number_reply;
            /**
             * Each item carries only content, with no author or time; the list may be null, and
             * the getter returns it without copying.
             */
            private List<ListscommentsBean> listscomments;
            private DataflagBean dataflag;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public String getNumber_reply() {
                return number_reply;
            }

            public void setNumber_reply(String number_reply) {
                this.number_reply = number_reply;
            }

            public List<ListscommentsBean> getListscomments() {
                return listscomments;
            }

            public void setListscomments(List<ListscommentsBean> listscomments) {
                this.listscomments = listscomments;
            }

            public DataflagBean getDataflag() {
                return dataflag;
            }

            public void setDataflag(DataflagBean dataflag) {
                this.dataflag = dataflag;
            }
        }

        /**
         * Holds one reply's text and nothing else.
         */
        public static class ListscommentsBean {
            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * Declared in CBean beside ListsBean, so it is referred to as CBean.DataflagBean, and its
         * four ints fz, pl, qd and th start at 0.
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
