/*
 * Holds a high-score list reply as Gson parses it: string code and msg, then a DataBean with a
 * TopBean heading and a list of ListBean games. Each game carries two pictures, a video URL, two
 * text summaries and a fuli list, all as text. code is a String here, unlike the int codes of
 * GameWelfareResult and HallClassificationResult, so success checks must compare strings.
 */
package com.box.aiqu.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * High-score games with videos. code is "1" on success.
 */
public class HighScoreMustPlayResult {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private TopBean top;
        private List<ListBean> list;

        public TopBean getTop() {
            return top;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Holds only a title; top is null when the reply omits it.
         */
        public static class TopBean {

            private String title;

            public String getTitle() {
                return title;
            }
        }

        public static class ListBean {

            private String id;
            private String gamename;
            private String pic1;
            private String pic3;
            private String videourl;
            /**
             * cellAbstract binds to its own key, while abstractX below binds to the key abstract;
             * the two are separate values.
             */
            private String cellAbstract;
            private String score;
            // HTML text; the JSON key is "abstract", a Java keyword.
            @SerializedName("abstract")
            private String abstractX;
            private List<String> fuli;

            public String getId() {
                return id;
            }

            public String getGamename() {
                return gamename;
            }

            public String getPic1() {
                return pic1;
            }

            public String getPic3() {
                return pic3;
            }

            public String getVideourl() {
                return videourl;
            }

            public String getCellAbstract() {
                return cellAbstract;
            }

            public String getScore() {
                return score;
            }

            public String getAbstractX() {
                return abstractX;
            }

            public List<String> getFuli() {
                return fuli;
            }
        }
    }
}
