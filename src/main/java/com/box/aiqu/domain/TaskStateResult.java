/*
 * Read-only model of the task-state reply; all three values sit at the top level with no wrapper.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * Envelope {a, c, d}: a is "1" on success. c holds one flag per task (sign-in, daily, novice),
 * 1 meaning done; d is the count of unclaimed gold tasks.
 */
public class TaskStateResult {
    private String a;
    private List<Integer> c;
    /**
     * d is text and needs parsing before it is used as a number.
     */
    private String d;

    public String getA() {
        return a;
    }

    public List<Integer> getC() {
        return c;
    }

    public String getD() {
        return d;
    }
}
