/*
 * Models a gift-code reply: an integer status code, a message, and a CBean that holds the issued
 * code string, an end-time flag and text fields.
 */
package com.box.aiqu.domain;

public class GiftCode {

    /**
     * The status code for the whole reply. It is not the gift code itself, which is the String in
     * CBean.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called, so callers must check it before reading the gift code.
     */
    private CBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public CBean getData() {
        return data;
    }

    public void setData(CBean data) {
        this.data = data;
    }

    public static class CBean {

        private String code;
        /**
         * A primitive boolean despite its name, so isEnd_time gives false when the value was never
         * set.
         */
        private boolean end_time;
        private String card_info;
        private String excerpt;
        private String card_context;


        /**
         * Returns the gift code as text. GiftCode.getCode, by contrast, returns the int status.
         */
        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public boolean isEnd_time() {
            return end_time;
        }

        public void setEnd_time(boolean end_time) {
            this.end_time = end_time;
        }

        public String getCard_info() {
            return card_info;
        }

        public void setCard_info(String card_info) {
            this.card_info = card_info;
        }

        public String getExcerpt() {
            return excerpt;
        }

        public void setExcerpt(String excerpt) {
            this.excerpt = excerpt;
        }

        public String getCard_context() {
            return card_context;
        }

        public void setCard_context(String card_context) {
            this.card_context = card_context;
        }
    }
}
