/*
 * Holds a string code and a DataBean whose only field is the string gid; getData().getGid() throws
 * NullPointerException when data was never set.
 */
package com.box.aiqu.domain;

public class ExtendGameResult {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String gid;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }
    }
}
