/*
 * Model of a voucher page. Each ListsBean pairs a GameinfoBean with that game's DeductionListBean
 * vouchers, and the page counters sit at the top level. Vouchers are read-only except is_get,
 * which can be flipped after parsing so the row shows as held without a reload.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * One page of games, each with its vouchers.
 */
public class VoucherListResult {
    private List<ListsBean> lists;
    private int now_page;
    private int total_page;

    public List<ListsBean> getLists() {
        return lists;
    }

    public int getNow_page() {
        return now_page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public static class ListsBean {
        private GameinfoBean gameinfo;
        private List<DeductionListBean> deductionList;

        public GameinfoBean getGameinfo() {
            return gameinfo;
        }

        public List<DeductionListBean> getDeductionList() {
            return deductionList;
        }

        public static class GameinfoBean {
            private String gid;
            private String gamename;
            private String pic1;
            private String cellAbstract;

            public String getGid() {
                return gid;
            }

            public String getGamename() {
                return gamename;
            }

            public String getPic1() {
                return pic1;
            }

            public String getCellAbstract() {
                return cellAbstract;
            }
        }

        public static class DeductionListBean {
            private String id;
            /**
             * Each voucher repeats its game's gid, so it can be matched to a game without its
             * enclosing row.
             */
            private String gid;
            private String differ;
            private String describe;
            /**
             * Amounts as text; parse them before comparing, since "100" sorts before "20" as
             * strings.
             */
            private String pay_money;
            private String coupon_money;
            /**
             * Counts are ints; remain_number out of total_number gives the share left, e.g. 30 of
             * 120 is 25%.
             */
            private int remain_number;
            private int total_number;
            // "1" once the user holds the voucher.
            private String is_get;

            public String getId() {
                return id;
            }

            public String getGid() {
                return gid;
            }

            public String getDiffer() {
                return differ;
            }

            public String getDescribe() {
                return describe;
            }

            public String getPay_money() {
                return pay_money;
            }

            public String getCoupon_money() {
                return coupon_money;
            }

            public int getRemain_number() {
                return remain_number;
            }

            public int getTotal_number() {
                return total_number;
            }

            public String getIs_get() {
                return is_get;
            }

            /**
             * Setting "1" marks the voucher held on this shared object, and any list built on it
             * shows the change after a refresh.
             */
            public void setIs_get(String is_get) {
                this.is_get = is_get;
            }
        }
    }
}
