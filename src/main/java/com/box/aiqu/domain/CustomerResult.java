/*
 * Holds six string values as a mutable bean: each private field has a getter that returns it as
 * stored and a setter that replaces it without checks, so any field left unset reads back as null.
 */
package com.box.aiqu.domain;

public class CustomerResult {
    /**
     * Read and written only through getA and setA; no other member refers to it.
     */
    private String a;
    private String qq;
    private String tel;
    private String qqqun;
    private String kfwx;
    private String qunkeyan;

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getQqqun() {
        return qqqun;
    }

    public void setQqqun(String qqqun) {
        this.qqqun = qqqun;
    }

    public String getKfwx() {
        return kfwx;
    }

    public void setKfwx(String kfwx) {
        this.kfwx = kfwx;
    }

    public String getQunkeyan() {
        return qunkeyan;
    }

    public void setQunkeyan(String qunkeyan) {
        this.qunkeyan = qunkeyan;
    }
}
