/*
 * Holds two strings, a and b, and a CBean c whose two String fields carry a real name and an ID
 * card number.
 */
package com.box.aiqu.domain;

public class CheckResult {
    private String a;
    private String b;
    /**
     * Null until set, so reading realname or id_card through getC needs a null check first.
     */
    private CBean c;

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getB() {
        return b;
    }

    public void setB(String b) {
        this.b = b;
    }

    public CBean getC() {
        return c;
    }

    public void setC(CBean c) {
        this.c = c;
    }

    public static class CBean {
        private String realname;
        /**
         * Kept as a String, so leading zeros survive, which an int would drop.
         */
        private String id_card;

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getId_card() {
            return id_card;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }
    }
}
