/*
 * Holds a balance reply as Gson parses it, read through getters only; every amount in CBean is
 * text and must be parsed before arithmetic.
 */
package com.box.aiqu.domain;

/**
 * Coin balance. a is "1" on success; c holds the balances as text.
 */
public class GoldCoinResult {

    private String a;
    private String b;
    private CBean c;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public CBean getC() {
        return c;
    }

    public static class CBean {

        private String goldcoin;
        private String money;
        private String balance;
        private String cash;

        /**
         * Gson fills the field directly, so this getter's name has no effect on parsing.
         */
        public String getgoldcoin() {
            return goldcoin;
        }

        public String getMoney() {
            return money;
        }

        public String getBalance() {
            return balance;
        }

        public String getCash() {
            return cash;
        }
    }
}
