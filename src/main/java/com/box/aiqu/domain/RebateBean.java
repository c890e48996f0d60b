/*
 * Holds the recharges that may get a rebate: an a/b envelope with a as an int, and one CBean per
 * recharge. Each CBean holds the game, date, amounts, the second account in xiaohao, and the role
 * and server the recharge went to.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * Recharges for which a rebate may be applied. a is 1 on success.
 */
public class RebateBean {

    /**
     * An int, so a reply without a leaves 0, which reads as failure.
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

        private String gid;
        private String gamename;
        private String img;
        private String date;
        private String addition;
        /**
         * Amounts come as text. Parse them before summing or comparing, because "9" sorts after
         * "10" as text.
         */
        private String user_amount;
        private String xiaohao;
        private String rolename;
        /**
         * Role and server come as id/name pairs, all strings. Keep the ids as text so leading
         * zeros survive.
         */
        private String roleid;
        private String servername;
        private String serverid;

        public String getGid() {
            return gid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getImg() {
            return img;
        }

        public String getDate() {
            return date;
        }

        public String getAddition() {
            return addition;
        }

        public String getUser_amount() {
            return user_amount;
        }

        public String getXiaohao() {
            return xiaohao;
        }

        public String getRolename() {
            return rolename;
        }

        public String getRoleid() {
            return roleid;
        }

        public String getServername() {
            return servername;
        }

        public String getServerid() {
            return serverid;
        }
    }
}
