/*
 * Read-only model of the VIP check: a gives the status, and CBean gives the membership flag and
 * expiry.
 */
package com.box.aiqu.domain;

/**
 * Envelope {a, c}: a is "1" on success, c the VIP state.
 */
public class VIPResult {
    private String a;
    private CBean c;

    public String getA() {
        return a;
    }

    public CBean getC() {
        return c;
    }

    public static class CBean {
        // "1" for a VIP member.
        private String supermember;
        private String membership_expiry_time;

        public String getSupermember() {
            return supermember;
        }

        /**
         * Expiry is returned as the raw string, in whatever format the reply holds.
         */
        public String getmembership_expiry_time() {
            return membership_expiry_time;
        }
    }
}
