/*
 * Wraps SlideResult items in a code, msg and data envelope. code is text, so success checks
 * compare strings, and data reads null when absent.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * Home banner reply: code "1" on success, data the slides (the same items the plain slide list
 * carries).
 */
public class GetSlideResult {

    private String code;
    private String msg;
    private List<SlideResult> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<SlideResult> getData() {
        return data;
    }
}
