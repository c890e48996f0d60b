/*
 * Only z and d are parsed; any b or c in the reply is ignored.
 */
package com.box.aiqu.domain;

/**
 * Envelope {z, b, c, d}: z is "1" on success, d the server message.
 */
public class ZBCDResult {
    private String z;
    private String d;

    public String getZ() {
        return z;
    }

    public String getD() {
        return d;
    }
}
