/*
 * Holds the pay-way reply, filled by field name from JSON: a code/msg envelope and one DataBean
 * per pay way. The client sets and reads back d to mark the chosen entry.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * Pay ways on offer. code is "1" on success.
 */
public class PayWayResult {

    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        // Name shown for the pay way.
        private String b;
        // "1" for the selected entry; set on the client.
        private String d;
        // Pay way code, e.g. "2" Alipay, "5" WeChat.
        private String z;

        public String getB() {
            return b;
        }

        /**
         * b and d are the only fields with setters, so only they can change after parsing. z keeps
         * the value the server sent.
         */
        public void setB(String b) {
            this.b = b;
        }

        public String getD() {
            return d;
        }

        public void setD(String d) {
            this.d = d;
        }

        public String getZ() {
            return z;
        }
    }
}
