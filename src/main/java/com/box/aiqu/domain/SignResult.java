/*
 * Holds the sign-in reply: today's flag, the week's per-day marks, coin amounts and signday. Each
 * part is null when the reply omits it.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * Envelope {a, c}: a is "1" on success, c the sign-in state.
 */
public class SignResult {
    private String a;
    private CBean c;

    public String getA() {
        return a;
    }

    public CBean getC() {
        return c;
    }

    public static class CBean {
        // One entry per day of the last week, oldest first; 1 means signed.
        private List<Integer> check_week;
        private String is_check;
        /**
         * Coin entries are text and must be parsed before adding. For example, "5" and "10" joined
         * as text give "510", not 15.
         */
        private List<String> getcoin;
        /**
         * signday is text and must be parsed before any arithmetic.
         */
        private String signday;

        public List<Integer> getCheck_week() {
            return check_week;
        }

        public String getIs_check() {
            return is_check;
        }

        public List<String> getGetcoin() {
            return getcoin;
        }

        public String getSignday() {
            return signday;
        }
    }
}
