package com.box.aiqu.domain;

import java.util.List;

/**
 * Envelope {a, c}: a is "1" on success, c the names of the report types.
 */
public class ReportTypeResult {
    private String a;
    /**
     * Type names in server order. The list is null, not empty, when the reply omits c.
     */
    private List<String> c;

    public String getA() {
        return a;
    }

    public List<String> getC() {
        return c;
    }
}
