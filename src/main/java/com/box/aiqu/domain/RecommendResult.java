/*
 * Holds one recommended game, read by field name: name, picture, discount text and benefit labels.
 * Missing keys leave nulls, fuli included.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * One recommended game. fuli holds the benefit labels, shown in order.
 */
public class RecommendResult {
    private String gamename;
    private String pic1;
    /**
     * Discount as text. Parse it before using it as a number.
     */
    private String box_discount;
    private List<String> fuli;

    public String getGamename() {
        return gamename;
    }

    public String getPic1() {
        return pic1;
    }

    public String getBox_discount() {
        return box_discount;
    }

    public List<String> getFuli() {
        return fuli;
    }
}
