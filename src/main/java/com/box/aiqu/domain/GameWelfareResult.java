/*
 * Holds a game's welfare reply as Gson parses it: code and msg at the top, then a DataBean whose
 * lists split into gift packs, vouchers under dkj, events and rebate text. The three gift lists
 * share one GiftBean shape. GiftBean sits at top level and, along with ActivityBean, is also used
 * by H5JianjieResult, so edits here change that reply's parsing too. Values are read through
 * getters; DkjBean.is_get is the only field with a setter, so it is the one value that can change
 * after parsing.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * Welfare tab of a game: gift packs, vouchers, events and the rebate text.
 */
public class GameWelfareResult {

    /**
     * An int, so a missing key reads 0; msg stays null in that case.
     */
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

        private String fanli;
        // "0" manual rebate, "1" automatic.
        private String fanlimode;
        /**
         * gift, paygift and levelgift each read null, not empty, when their key is missing, so
         * each needs its own check.
         */
        private List<GiftBean> gift;
        private List<GiftBean> paygift;
        private List<GiftBean> levelgift;
        private List<ActivityBean> activity;
        private List<DkjBean> dkj;

        public String getFanli() {
            return fanli;
        }

        public String getFanlimode() {
            return fanlimode;
        }

        public List<GiftBean> getGift() {
            return gift;
        }

        public List<GiftBean> getPaygift() {
            return paygift;
        }

        public List<GiftBean> getLevelgift() {
            return levelgift;
        }

        public List<ActivityBean> getActivity() {
            return activity;
        }

        public List<DkjBean> getDkj() {
            return dkj;
        }

        /**
         * Shared with H5JianjieResult.DataBean.activity; all three values are text kept as sent.
         */
        public static class ActivityBean {

            private String titlelb;
            private String post_title;
            private String openurl;

            public String getTitlelb() {
                return titlelb;
            }

            public String getPost_title() {
                return post_title;
            }

            public String getOpenurl() {
                return openurl;
            }
        }

        /**
         * One voucher; remain_number and coupon_money are text, so they need parsing before any
         * arithmetic, and a missing key gives null rather than 0.
         */
        public static class DkjBean {

            private String describe;
            private String remain_number;
            private String coupon_money;
            // "1" when the user has claimed this voucher.
            private String is_get;

            public String getDescribe() {
                return describe;
            }

            public String getRemain_number() {
                return remain_number;
            }

            public String getCoupon_money() {
                return coupon_money;
            }

            public String getIs_get() {
                return is_get;
            }

            /**
             * Lets the client update the claimed state in place without reparsing the list.
             */
            public void setIs_get(String is_get) {
                this.is_get = is_get;
            }
        }
    }

    /**
     * One gift pack. The same shape is used for the free, paid and level gift lists, and by
     * H5JianjieResult.
     */
    public static class GiftBean {

        /**
         * giftid and gid are separate text keys; nothing here relates one to the other.
         */
        private String giftid;
        private String gid;
        private String name;
        // "1" when the user already holds the code in card_info.
        private String status;
        private String card_info;
        private String card_context;
        private String use_explain;
        /**
         * Text like the rest, so a count such as "0" must be parsed before being compared as a
         * number.
         */
        private String remain_num;
        private String excerpt;

        public String getGiftid() {
            return giftid;
        }

        public String getGid() {
            return gid;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        public String getCard_info() {
            return card_info;
        }

        public String getCard_context() {
            return card_context;
        }

        public String getUse_explain() {
            return use_explain;
        }

        public String getRemain_num() {
            return remain_num;
        }

        public String getExcerpt() {
            return excerpt;
        }
    }
}
