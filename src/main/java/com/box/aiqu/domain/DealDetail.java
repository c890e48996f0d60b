/*
 * Holds one CBean under data that groups a flag string, a TransactionInfoBean, a GameinfoBean and
 * a list of related products typed as DealBean.CBean.ListsBean. TransactionInfoBean in turn owns a
 * list of PicBean objects with url, width and height. Every level is a mutable bean with direct
 * assignment and no validation, so a null at any level stops a chained read such as
 * getData().getGameinfo().getPic1() with a NullPointerException.
 */
package com.box.aiqu.domain;

import java.util.List;

public class DealDetail {
    private CBean data;

    public CBean getData() {
        return data;
    }

    public void setData(CBean data) {
        this.data = data;
    }

    public static class CBean {
        /**
         * flag is a String here, while DealsellPhotoBean keeps its flag as an int; neither class
         * refers to the other.
         */
        private String flag;
        private TransactionInfoBean transaction_info;
        private GameinfoBean gameinfo;
        /**
         * Borrows the entry type of DealBean rather than declaring its own, so a change to
         * DealBean.CBean.ListsBean changes what this list holds.
         */
        private List<DealBean.CBean.ListsBean> relate_product;

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public TransactionInfoBean getTransaction_info() {
            return transaction_info;
        }

        public void setTransaction_info(TransactionInfoBean transaction_info) {
            this.transaction_info = transaction_info;
        }

        public GameinfoBean getGameinfo() {
            return gameinfo;
        }

        public void setGameinfo(GameinfoBean gameinfo) {
            this.gameinfo = gameinfo;
        }

        public List<DealBean.CBean.ListsBean> getRelate_product() {
            return relate_product;
        }

        public void setRelate_product(List<DealBean.CBean.ListsBean> relate_product) {
            this.relate_product = relate_product;
        }

        /**
         * Static nested holder of eight strings, an int hint and a picture list; every string
         * reads null until set.
         */
        public static class TransactionInfoBean {
            private String id;
            private String title;
            private String describe;
            private String prices;
            private String time;
            private String nickname;
            private String server;
            private String day;
            /**
             * An int that defaults to 0, unlike the String hint in DealsellXiaohao.ListsBean, so
             * code moving a value between the two has to convert it.
             */
            private int hint;
            /**
             * getPic returns the stored list itself and setPic keeps the caller's list, so both
             * share one list object.
             */
            private List<PicBean> pic;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getPrices() {
                return prices;
            }

            public void setPrices(String prices) {
                this.prices = prices;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getServer() {
                return server;
            }

            public void setServer(String server) {
                this.server = server;
            }

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public int getHint() {
                return hint;
            }

            public void setHint(int hint) {
                this.hint = hint;
            }

            public List<PicBean> getPic() {
                return pic;
            }

            public void setPic(List<PicBean> pic) {
                this.pic = pic;
            }

            public static class PicBean {
                private String url;
                /**
                 * width and height are plain ints with no range check; an unset image reads 0 by
                 * 0, so a caller dividing by height must handle 0.
                 */
                private int width;
                private int height;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public int getWidth() {
                    return width;
                }

                public void setWidth(int width) {
                    this.width = width;
                }

                public int getHeight() {
                    return height;
                }

                public void setHeight(int height) {
                    this.height = height;
                }
            }
        }

        /**
         * Carries only three strings, id, gamename and pic1; nothing links this id to the id of
         * TransactionInfoBean.
         */
        public static class GameinfoBean {
            private String id;
            private String gamename;
            private String pic1;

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
        }
    }
}
