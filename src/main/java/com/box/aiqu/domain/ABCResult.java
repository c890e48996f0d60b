/*
 * Carries three strings, a, b and c, each read and written through its own getter and setter with
 * no checks, and all start out null.
 */
package com.box.aiqu.domain;

public class ABCResult {
    private String a;
    private String b;
    private String c;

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

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }
}
