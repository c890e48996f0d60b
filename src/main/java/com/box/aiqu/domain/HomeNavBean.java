/*
 * Pairs a text label with an int icon, exposing both through getters only, with no setters.
 */
package com.box.aiqu.domain;

/**
 * One home navigation entry: its label and icon.
 */
public class HomeNavBean {

    private String text;
    // A drawable resource id.
    private int icon;

    public String getText() {
        return text;
    }

    public int getIcon() {
        return icon;
    }
}
