/*
 * Read-only status pair with the same shape as the comment reply; compare a with "1".
 */
package com.box.aiqu.domain;

/**
 * Envelope {a, b}: a is "1" on success, b the server message.
 */
public class YzmResult {
    private String a;
    private String b;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }
}
