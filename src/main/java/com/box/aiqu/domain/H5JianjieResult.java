/*
 * Holds an H5 game's introduction reply as Gson parses it, built from types of other replies.
 * Photos use GameIntroduceResult's PhotoBean, while events and gift packs use GameWelfareResult's
 * ActivityBean and GiftBean. Changing any of those classes therefore changes parsing here as well.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * Introduction page of an H5 game: pictures, text, welfare note, events and gift packs. code is -1
 * on failure.
 */
public class H5JianjieResult {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Each list is null when its key is absent; excerpt and box_content hold text as sent.
         */
        private List<GameIntroduceResult.DataBean.PhotoBean> photo;
        private String excerpt;
        private String box_content;
        private List<GameWelfareResult.DataBean.ActivityBean> activity;
        /**
         * gift, paygift and levelgift share GiftBean, so the same field reads apply to all three
         * lists.
         */
        private List<GameWelfareResult.GiftBean> gift;
        private List<GameWelfareResult.GiftBean> paygift;
        private List<GameWelfareResult.GiftBean> levelgift;

        public List<GameIntroduceResult.DataBean.PhotoBean> getPhoto() {
            return photo;
        }

        public String getExcerpt() {
            return excerpt;
        }

        public String getBox_content() {
            return box_content;
        }

        public List<GameWelfareResult.DataBean.ActivityBean> getActivity() {
            return activity;
        }

        public List<GameWelfareResult.GiftBean> getGift() {
            return gift;
        }

        public List<GameWelfareResult.GiftBean> getPaygift() {
            return paygift;
        }

        public List<GameWelfareResult.GiftBean> getLevelgift() {
            return levelgift;
        }
    }
}
