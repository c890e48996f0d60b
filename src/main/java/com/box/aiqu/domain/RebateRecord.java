/*
 * Holds the user's rebate applications: an a/b envelope and one CBean per application. Each CBean
 * holds the game, amount, two timestamps, role, server and a state code. The state, like every
 * value, is a string, so callers match it against text such as "-1" or "2".
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * Rebate applications of the user.
 */
public class RebateRecord {

    private String a;
    private String b;
    private List<CBean> c;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public List<CBean> getC() {
        return c;
    }

    public static class CBean {

        /**
         * id is the row's own key. gid is a separate value stored beside gamename and img.
         */
        private String id;
        private String gid;
        private String gamename;
        private String img;
        private String money;
        private String time;
        /**
         * Second timestamp, kept apart from time. Both are server text, and nothing here parses
         * them.
         */
        private String uptime;
        // -1 refused, 0 waiting, 1 to notify, 2 notified, -2 cancelled.
        private String state;
        private String addition;
        private String xiaohao;
        private String servername;
        private String rolename;
        private String roleid;
        /**
         * ext and ext_pt are kept exactly as received. Nothing here gives them a meaning.
         */
        private String ext;
        private String ext_pt;

        public String getId() {
            return id;
        }

        public String getGid() {
            return gid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getImg() {
            return img;
        }

        public String getMoney() {
            return money;
        }

        public String getTime() {
            return time;
        }

        public String getUptime() {
            return uptime;
        }

        public String getState() {
            return state;
        }

        public String getAddition() {
            return addition;
        }

        public String getXiaohao() {
            return xiaohao;
        }

        public String getServername() {
            return servername;
        }

        public String getRolename() {
            return rolename;
        }

        public String getRoleid() {
            return roleid;
        }

        public String getExt() {
            return ext;
        }

        public String getExt_pt() {
            return ext_pt;
        }
    }
}
