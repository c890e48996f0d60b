/*
 * Read-only model of one round's detail page. The outer object only wraps CBean, whose strings
 * carry the title, progress, the user's codes, the round number and a picture address.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * Envelope {c}: one treasure-snatch round. total and num are integer strings.
 */
public class SnatchTreasureDetailBean {
    private CBean c;

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private String title;
        // Sold fraction as text, from "0" to "1".
        private String percent;
        // The user's codes in this round; empty when none was bought.
        private List<String> code;
        private String qishu;
        /**
         * total and num arrive as strings, so a caller wanting what is left must parse both, e.g.
         * "100" and "40" give 60.
         */
        private String total;
        private String num;
        private String detail_pic;

        public String getTitle() {
            return title;
        }

        public String getPercent() {
            return percent;
        }

        public List<String> getCode() {
            return code;
        }

        public String getQishu() {
            return qishu;
        }

        public String getTotal() {
            return total;
        }

        public String getNum() {
            return num;
        }

        public String getDetail_pic() {
            return detail_pic;
        }
    }
}
