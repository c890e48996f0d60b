/*
 * Holds one string and a list of CBean entries, each with five strings; all values are stored and
 * returned as given.
 */
package com.box.aiqu.domain;

import java.util.List;

public class FeedBackRecordResult {
    private String a;
    /**
     * setC keeps the caller's list and getC returns it unchanged, so no copy separates this bean
     * from the list's other holders.
     */
    private List<CBean> c;

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public List<CBean> getC() {
        return c;
    }

    public void setC(List<CBean> c) {
        this.c = c;
    }

    public static class CBean {
        private String objectname;
        private String content;
        /**
         * status and dealResult are independent strings; setting one never changes the other.
         */
        private String status;
        private String time;
        /**
         * The only camelCase field in this entry, so its accessors are getDealResult and
         * setDealResult.
         */
        private String dealResult;

        public String getObjectname() {
            return objectname;
        }

        public void setObjectname(String objectname) {
            this.objectname = objectname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getDealResult() {
            return dealResult;
        }

        public void setDealResult(String dealResult) {
            this.dealResult = dealResult;
        }
    }
}
