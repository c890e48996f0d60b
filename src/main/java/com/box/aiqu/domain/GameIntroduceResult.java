/*
 * Holds a game's introduction reply as Gson parses it: an int code and one DataBean with text, a
 * VIP flag, a photo list and a VIP table. Pictures flow through PhotoBean items, each holding one
 * url, and VIP rows through VipBean.getList(), each ListBean pairing a viplevel with its condition
 * text. PhotoBean is also used by H5JianjieResult, so changing its fields changes how that reply
 * parses too.
 */
package com.box.aiqu.domain;

import java.util.List;

public class GameIntroduceResult {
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
        private String excerpt;
        private String box_content;
        /**
         * Text, not a boolean, so any test must compare strings; a missing key reads null.
         */
        private String isvip;
        private List<PhotoBean> photo;
        /**
         * The VIP rows sit one level deep at data.vip.list, and vip itself is null when the key is
         * absent, so both levels need a null check.
         */
        private VipBean vip;

        public String getExcerpt() {
            return excerpt;
        }

        public void setExcerpt(String excerpt) {
            this.excerpt = excerpt;
        }

        public String getBox_content() {
            return box_content;
        }

        public void setBox_content(String box_content) {
            this.box_content = box_content;
        }

        public String getIsvip() {
            return isvip;
        }

        public void setIsvip(String isvip) {
            this.isvip = isvip;
        }

        public List<PhotoBean> getPhoto() {
            return photo;
        }

        public void setPhoto(List<PhotoBean> photo) {
            this.photo = photo;
        }

        public VipBean getVip() {
            return vip;
        }

        public void setVip(VipBean vip) {
            this.vip = vip;
        }

        public static class PhotoBean {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public static class VipBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Both values are kept as text exactly as sent; nothing here orders the rows by level.
             */
            public static class ListBean {
                private String viplevel;
                private String condition;

                public String getViplevel() {
                    return viplevel;
                }

                public void setViplevel(String viplevel) {
                    this.viplevel = viplevel;
                }

                public String getCondition() {
                    return condition;
                }

                public void setCondition(String condition) {
                    this.condition = condition;
                }
            }
        }
    }
}
