/*
 * Unlike the string-coded envelopes, code here is an int, so compare it with 1 rather than "1".
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * Envelope {code, data}: code 1 is success, data the games offered by the trade filter.
 */
public class TradeScreenGameResult {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        // Local selection flag: 1 selected, 0 not.
        private int select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns the int flag despite the is prefix, so test it against 1. setSelect changes it
         * on the shared row, so an adapter over these rows shows the new value after a refresh.
         */
        public int isSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }
    }
}
