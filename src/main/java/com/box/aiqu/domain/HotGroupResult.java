/*
 * Holds the hot chat group reply: a status in a, text in b, and the groups in c, each group read
 * through getters only.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * Hot game chat groups. a is 1 on success.
 */
public class HotGroupResult {

    /**
     * An int here, unlike the String status fields of the other replies, so compare it with == 1.
     */
    private int a;
    private String b;
    private List<CBean> c;

    public int getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public List<CBean> getC() {
        return c;
    }

    public static class CBean {

        private String id;
        // Chat group id as decimal text.
        private String groupid;
        private String gamename;
        private String pic1;
        private String count;

        public String getId() {
            return id;
        }

        public String getGroupid() {
            return groupid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getPic1() {
            return pic1;
        }

        public String getCount() {
            return count;
        }
    }
}
