/*
 * Holds a string code, a string msg and a list of CBean entries with five string fields each,
 * behind setters that assign directly.
 */
package com.box.aiqu.domain;

import java.util.List;

public class FilterGameBean {
    private String code;
    private String msg;
    /**
     * Null until setData is called; an empty list and null stay distinct.
     */
    private List<CBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<CBean> getData() {
        return data;
    }

    public void setData(List<CBean> data) {
        this.data = data;
    }

    public static class CBean {
        private String gid;
        private String gamename;
        /**
         * otherpay and flag are text, so checks on them are string comparisons done by callers;
         * nothing here maps them to numbers or booleans.
         */
        private String otherpay;
        private String flag;
        /**
         * Stored as set; a null or empty string is accepted the same as any other value.
         */
        private String pic;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getGamename() {
            return gamename;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public String getOtherpay() {
            return otherpay;
        }

        public void setOtherpay(String otherpay) {
            this.otherpay = otherpay;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
