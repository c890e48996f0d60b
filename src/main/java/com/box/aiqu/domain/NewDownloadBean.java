/*
 * Holds the download reply as two text fields, a and b, each read through its getter.
 */
package com.box.aiqu.domain;

/**
 * Download address reply: a is "1" when the game may be downloaded, and b is then the address,
 * otherwise the message.
 */
public class NewDownloadBean {

    private String a;
    private String b;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }
}
