/*
 * Holds a category reply read through getters only. Gson fills the fields directly, and apart from
 * each item's selected flag, callers cannot change the parsed values.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * Game categories. a is 1 on success; b holds the message and c the categories.
 */
public class GameTypeResult {

    private int a;
    private String b;
    private List<CBean> c;

    public int getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public List<CBean> getC() {
        return c;
    }

    public static class CBean {

        private String id;
        private String name;
        // Marks the chosen category on screen; the server does not send it.
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
