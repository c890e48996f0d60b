/*
 * Holds one DataBean under data, which pairs a list of ListsBean entries with a single HjinfoBean.
 * Each entry has four strings and a list of strings named fuli, while HjinfoBean has four strings
 * including jump_url. Every setter stores its argument directly, so lists are shared with whoever
 * supplied or fetched them.
 */
package com.box.aiqu.domain;

import java.util.List;

public class EditorRecommendData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * lists and hjinfo are set independently, so either may be null while the other is filled.
         */
        private List<ListsBean> lists;
        private HjinfoBean hjinfo;

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        public HjinfoBean getHjinfo() {
            return hjinfo;
        }

        public void setHjinfo(HjinfoBean hjinfo) {
            this.hjinfo = hjinfo;
        }

        public static class ListsBean {
            private String id;
            private String gamename;
            private String pic1;
            /**
             * Unlike jump_url, this name uses camelCase, so its accessors are getCellAbstract and
             * setCellAbstract.
             */
            private String cellAbstract;
            /**
             * A list of strings, null until set; an empty list and null are different states, and
             * this class does not turn one into the other.
             */
            private List<String> fuli;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGamename() {
                return gamename;
            }

            public void setGamename(String gamename) {
                this.gamename = gamename;
            }

            public String getPic1() {
                return pic1;
            }

            public void setPic1(String pic1) {
                this.pic1 = pic1;
            }

            public String getCellAbstract() {
                return cellAbstract;
            }

            public void setCellAbstract(String cellAbstract) {
                this.cellAbstract = cellAbstract;
            }

            public List<String> getFuli() {
                return fuli;
            }

            public void setFuli(List<String> fuli) {
                this.fuli = fuli;
            }
        }

        public static class HjinfoBean {
            private String name;
            private String img;
            private String description;
            /**
             * jump_url is a plain string; nothing here checks that it is a well-formed URL.
             */
            private String jump_url;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getJump_url() {
                return jump_url;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }
        }
    }
}
