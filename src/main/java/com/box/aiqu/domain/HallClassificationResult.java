/*
 * Holds the hall's category list as Gson parses it, read through getters. Each DataBean keeps id
 * and name as text, plus a selected flag that only the client sets.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * Categories of the game hall. code is 1 on success.
 */
public class HallClassificationResult {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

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
