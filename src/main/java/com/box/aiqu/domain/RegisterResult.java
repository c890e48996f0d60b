/*
 * Holds the registration reply, filled by field name from JSON.
 */
package com.box.aiqu.domain;

/**
 * Envelope {a, b}: a is the result code as a number (1 is success), b the server message.
 */
public class RegisterResult {
    /**
     * A reply without a leaves 0, which reads as failure.
     */
    private int a;
    private String b;

    public int getA() {
        return a;
    }

    public String getB() {
        return b;
    }
}
