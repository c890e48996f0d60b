/*
 * Holds the sign-in status check. getC returns null when the reply has no c.
 */
package com.box.aiqu.domain;

/**
 * Envelope {a, c}: a is "1" on success; c.is_check is "1" when today is signed.
 */
public class SignLogResult {
    private String a;
    private CBean c;

    public String getA() {
        return a;
    }

    public CBean getC() {
        return c;
    }

    public static class CBean {
        /**
         * A text flag. Compare it with "1".equals(is_check), which also copes with a missing
         * value.
         */
        private String is_check;

        public String getIs_check() {
            return is_check;
        }
    }
}
