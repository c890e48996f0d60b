/*
 * Holds the marquee reply: a text status code, a message, and a list of entries, each naming a
 * user, a game, an amount and a gid.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * Rebate news for the home marquee. code is "1" on success.
 */
public class MarqueeResult {

    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String username;
        private String gamename;
        /**
         * money is a String, so parse it before any sum; joining "5" and "10" as text gives "510".
         */
        private String money;
        private String gid;

        public String getUsername() {
            return username;
        }

        public String getGamename() {
            return gamename;
        }

        public String getMoney() {
            return money;
        }

        public String getGid() {
            return gid;
        }
    }
}
