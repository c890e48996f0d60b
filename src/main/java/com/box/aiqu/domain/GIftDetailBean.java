/*
 * Holds an int code and a DataBean with fourteen string fields and a list of strings named fuli.
 * Unlike the String code in beans such as DealBean, this code is an int and reads 0 when unset, so
 * a check for a particular code compares numbers, not text. Setters assign directly and nothing is
 * validated or derived.
 */
package com.box.aiqu.domain;

import java.util.List;

public class GIftDetailBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        /**
         * gid and id are separate strings; nothing here ties a gid to the id of any other bean.
         */
        private String gid;
        private String name;
        private String excerpt;
        /**
         * end_time is held as text; comparing it with the current time requires parsing by the
         * caller.
         */
        private String end_time;
        private String card_context;
        private String card_info;
        /**
         * paymoney is a String, so an amount such as 5.00 keeps its exact written form and is not
         * rounded.
         */
        private String paymoney;
        private String status;
        /**
         * remain_num is text, so a numeric test such as greater than 0 needs parsing by the
         * caller.
         */
        private String remain_num;
        private String gamename;
        private String gamesize;
        private String welfare;
        private String pic;
        /**
         * Same shape as the fuli list in EditorRecommendData.ListsBean but a separate field of a
         * separate class; getFuli returns the stored list itself.
         */
        private List<String> fuli;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getExcerpt() {
            return excerpt;
        }

        public void setExcerpt(String excerpt) {
            this.excerpt = excerpt;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getCard_context() {
            return card_context;
        }

        public void setCard_context(String card_context) {
            this.card_context = card_context;
        }

        public String getCard_info() {
            return card_info;
        }

        public void setCard_info(String card_info) {
            this.card_info = card_info;
        }

        public String getPaymoney() {
            return paymoney;
        }

        public void setPaymoney(String paymoney) {
            this.paymoney = paymoney;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getRemain_num() {
            return remain_num;
        }

        public void setRemain_num(String remain_num) {
            this.remain_num = remain_num;
        }

        public String getGamename() {
            return gamename;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public String getGamesize() {
            return gamesize;
        }

        public void setGamesize(String gamesize) {
            this.gamesize = gamesize;
        }

        public String getWelfare() {
            return welfare;
        }

        public void setWelfare(String welfare) {
            this.welfare = welfare;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public List<String> getFuli() {
            return fuli;
        }

        public void setFuli(List<String> fuli) {
            this.fuli = fuli;
        }
    }
}
