/*
 * Holds the invite summary reply: an int status code, a message, and a data object with the
 * invited user count and the earned amount.
 */
package com.box.aiqu.domain;

/**
 * Invite totals: number of invited users and the amount earned.
 */
public class InvateResult {

    private int code;
    private String msg;
    /**
     * Null when the reply has no data; check it before reading users.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int users;
        private double settlement_user_amount;

        public int getUsers() {
            return users;
        }

        public double getSettlement_user_amount() {
            return settlement_user_amount;
        }
    }
}
