/*
 * Holds a single DataBean under data, which groups eleven string fields and a list of PicBean
 * objects, each wrapping one url string. All setters assign directly and no field is checked,
 * defaulted or derived from another, so gid and xiaohao_id are not tied to gamename or nickname
 * here.
 */
package com.box.aiqu.domain;

import java.util.List;

public class DealChangeResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class; its PicBean is a different type from the PicBean in DealDetail, which
     * also carries width and height.
     */
    public static class DataBean {
        private String gid;
        private String xiaohao_id;
        private String gamename;
        private String nickname;
        private String devicetype;
        private String server;
        /**
         * prices is held as text, so a decimal amount keeps exactly the form it was set with and
         * no rounding happens in this class.
         */
        private String prices;
        private String gathering;
        private String title;
        private String describe;
        private String secondary_code;
        /**
         * Stored by reference: setPic keeps the given list and getPic hands back that same list,
         * so adding a PicBean through the getter changes this bean; null until set.
         */
        private List<PicBean> pic;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getXiaohao_id() {
            return xiaohao_id;
        }

        public void setXiaohao_id(String xiaohao_id) {
            this.xiaohao_id = xiaohao_id;
        }

        public String getGamename() {
            return gamename;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getDevicetype() {
            return devicetype;
        }

        public void setDevicetype(String devicetype) {
            this.devicetype = devicetype;
        }

        public String getServer() {
            return server;
        }

        public void setServer(String server) {
            this.server = server;
        }

        public String getPrices() {
            return prices;
        }

        public void setPrices(String prices) {
            this.prices = prices;
        }

        public String getGathering() {
            return gathering;
        }

        public void setGathering(String gathering) {
            this.gathering = gathering;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getSecondary_code() {
            return secondary_code;
        }

        public void setSecondary_code(String secondary_code) {
            this.secondary_code = secondary_code;
        }

        public List<PicBean> getPic() {
            return pic;
        }

        public void setPic(List<PicBean> pic) {
            this.pic = pic;
        }

        /**
         * Only a url string; no size information is kept, unlike the picture type in DealDetail.
         */
        public static class PicBean {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
