/*
 * Read-only model of the user's transfer history. Each CBean row carries a game name, amounts and
 * a status, all as strings from the reply.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * Envelope {a, c}: a is "1" on success, c the transfer applications.
 */
public class TransferGameRecordModel {
    private String a;
    private List<CBean> c;

    public String getA() {
        return a;
    }

    public List<CBean> getC() {
        return c;
    }

    public static class CBean {
        private String gamename;
        /**
         * pay_sum and turnmoney are amounts as text; parse them before arithmetic.
         */
        private String pay_sum;
        // Unix time stamp as text.
        private String uptime;
        private String turnmoney;
        private String ext_pt;
        // Status code from "-1" to "4".
        private String state;

        public String getGamename() {
            return gamename;
        }

        public String getPay_sum() {
            return pay_sum;
        }

        /**
         * Returns seconds, so multiply by 1000 before building a java.util.Date, e.g. "60" becomes
         * 60000 ms.
         */
        public String getUptime() {
            return uptime;
        }

        public String getTurnmoney() {
            return turnmoney;
        }

        public String getExt_pt() {
            return ext_pt;
        }

        public String getState() {
            return state;
        }
    }
}
