/*
 * Holds the home page reply as a tree of plain objects that Gson fills: the top level carries the
 * status text and message, and DataBean holds one field per page section. Each section wraps
 * either one banner-like item or a java.util.List of items. Nothing is computed here, and there
 * are no setters, so the tree is only read after parsing. Several sections share item types:
 * GameBean serves weekhot, recommendList and mNewGameRecommend, and PicGameBean serves hangUpGame
 * and cardGame. A key missing from the reply leaves its field null, so callers must check each
 * section and list before use.
 */
package com.box.aiqu.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Home page feed. code is "1" on success; data holds one object per section, and a section may be
 * missing.
 */
public class HomepageReuslt {

    /**
     * Kept as a String, so test success with "1".equals(getCode()) rather than ==; that form also
     * returns false, not a NullPointerException, when the reply omits the key and code is null.
     */
    private String code;
    private String msg;
    /**
     * Null when the reply has no data object, so check it after the code test and before reaching
     * into any section.
     */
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

        private IndexBean index;
        private SpecialClothesBean specialClothes;
        private WeekhotBean weekhot;
        private GiveRechargeBean giveRecharge;
        private BookingGameBean bookingGame;
        private QualitySelectionBean qualitySelection;
        private RecommendListBean recommendList;
        private OneYuanZoneBean oneYuanZone;
        private ServerSoonBean serverSoon;
        private UnlimitedLotteryBean unlimitedLottery;
        /**
         * Bound by its exact name, so the reply key must be mNewGameRecommend with the leading m;
         * the matching getter is getMNewGameRecommend.
         */
        private MNewGameRecommendBean mNewGameRecommend;
        private OptimizeImageQualityBean optimizeImageQuality;
        private EasyToPlaceBean easyToPlace;
        private HangUpGameBean hangUpGame;
        private QuadraticElementBean quadraticElement;
        private CardGameBean cardGame;
        /**
         * Its type is declared on HomepageReuslt, beside GameBean and PicGameBean, not inside
         * DataBean; the shared outer scope still lets DataBean name it without a prefix. Its
         * getter is spelled getmNewUserGift, so look it up by that name.
         */
        private MNewUserGiftBean mNewUserGift;

        public IndexBean getIndex() {
            return index;
        }

        public SpecialClothesBean getSpecialClothes() {
            return specialClothes;
        }

        public WeekhotBean getWeekhot() {
            return weekhot;
        }

        public GiveRechargeBean getGiveRecharge() {
            return giveRecharge;
        }

        public BookingGameBean getBookingGame() {
            return bookingGame;
        }

        public QualitySelectionBean getQualitySelection() {
            return qualitySelection;
        }

        public RecommendListBean getRecommendList() {
            return recommendList;
        }

        public OneYuanZoneBean getOneYuanZone() {
            return oneYuanZone;
        }

        public ServerSoonBean getServerSoon() {
            return serverSoon;
        }

        public UnlimitedLotteryBean getUnlimitedLottery() {
            return unlimitedLottery;
        }

        public MNewGameRecommendBean getMNewGameRecommend() {
            return mNewGameRecommend;
        }

        public OptimizeImageQualityBean getOptimizeImageQuality() {
            return optimizeImageQuality;
        }

        public EasyToPlaceBean getEasyToPlace() {
            return easyToPlace;
        }

        public HangUpGameBean getHangUpGame() {
            return hangUpGame;
        }

        public QuadraticElementBean getQuadraticElement() {
            return quadraticElement;
        }

        public CardGameBean getCardGame() {
            return cardGame;
        }

        public MNewUserGiftBean getmNewUserGift() {
            return mNewUserGift;
        }

        /**
         * The index section has a list of items but no title, unlike weekhot and the other list
         * sections, so a header for it cannot come from this object.
         */
        public static class IndexBean {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            /**
             * This ListBean shares its simple name with MNewUserGiftBean.ListBean; name it as
             * IndexBean.ListBean where both are in scope. freevip is raw text, so any flag test
             * compares strings.
             */
            public static class ListBean {

                private String id;
                private String gamename;
                private String label;
                private String tag;
                private String freevip;
                private String pic1;

                public String getId() {
                    return id;
                }

                public String getGamename() {
                    return gamename;
                }

                public String getLabel() {
                    return label;
                }

                public String getTag() {
                    return tag;
                }

                public String getFreevip() {
                    return freevip;
                }

                public String getPic1() {
                    return pic1;
                }
            }
        }

        public static class SpecialClothesBean {

            /**
             * Despite the name, list holds one ListBeanX object, not a collection; giveRecharge,
             * qualitySelection, oneYuanZone, unlimitedLottery, easyToPlace and quadraticElement
             * are shaped the same way, while index, weekhot, bookingGame, recommendList,
             * serverSoon, mNewGameRecommend, optimizeImageQuality, hangUpGame and cardGame use
             * java.util.List. If the reply sends an array where an object is declared, Gson throws
             * instead of returning a partial result.
             */
            private ListBeanX list;

            public ListBeanX getList() {
                return list;
            }

            public static class ListBeanX {

                private String name;
                private String img;
                private String url;

                public String getName() {
                    return name;
                }

                public String getImg() {
                    return img;
                }

                public String getUrl() {
                    return url;
                }
            }
        }

        public static class WeekhotBean {

            private String title;
            /**
             * GameBean is shared with recommendList and mNewGameRecommend, so a field added to or
             * removed from GameBean changes all three sections at once.
             */
            private List<GameBean> list;

            public String getTitle() {
                return title;
            }

            public List<GameBean> getList() {
                return list;
            }
        }

        public static class GiveRechargeBean {

            private String title;
            private ListBeanXXX list;

            public String getTitle() {
                return title;
            }

            public ListBeanXXX getList() {
                return list;
            }

            /**
             * ListBeanXXX has the same fields as QualitySelectionBean.ListBeanXXXXX but is a
             * separate type, so code written for one cannot take the other, and a key change must
             * be made in both.
             */
            public static class ListBeanXXX {

                private String img;
                private String url;

                public String getImg() {
                    return img;
                }

                public String getUrl() {
                    return url;
                }
            }
        }

        public static class BookingGameBean {

            private String title;
            private List<ListBeanXXXX> list;

            public String getTitle() {
                return title;
            }

            public List<ListBeanXXXX> getList() {
                return list;
            }

            public static class ListBeanXXXX {

                private String id;
                private String gamename;
                private String updatetime;
                private String cellAbstract;
                private String pic1;
                /**
                 * A nested object whose url is separate from pic1; it is null when the reply omits
                 * photo, so check getPhoto() before calling getUrl() on it.
                 */
                private PhotoBean photo;

                public String getId() {
                    return id;
                }

                public String getGamename() {
                    return gamename;
                }

                public String getUpdatetime() {
                    return updatetime;
                }

                public String getCellAbstract() {
                    return cellAbstract;
                }

                public String getPic1() {
                    return pic1;
                }

                public PhotoBean getPhoto() {
                    return photo;
                }

                public static class PhotoBean {

                    private String url;

                    public String getUrl() {
                        return url;
                    }
                }
            }
        }

        public static class QualitySelectionBean {

            private String title;
            private ListBeanXXXXX list;

            public String getTitle() {
                return title;
            }

            public ListBeanXXXXX getList() {
                return list;
            }

            public static class ListBeanXXXXX {

                private String img;
                private String url;

                public String getImg() {
                    return img;
                }

                public String getUrl() {
                    return url;
                }
            }
        }

        public static class RecommendListBean {

            private String title;
            private List<GameBean> list;

            public String getTitle() {
                return title;
            }

            public List<GameBean> getList() {
                return list;
            }
        }

        public static class OneYuanZoneBean {

            private String title;
            private ListBeanXXXXXXX list;

            public String getTitle() {
                return title;
            }

            public ListBeanXXXXXXX getList() {
                return list;
            }

            /**
             * Same fields as UnlimitedLotteryBean.ListBeanXXXXXXXXX, yet each is its own type; the
             * EasyToPlaceBean and QuadraticElementBean items likewise match each other, with name
             * added.
             */
            public static class ListBeanXXXXXXX {

                private String img;
                private String url;
                // The JSON key is "abstract", a Java keyword.
                @SerializedName("abstract")
                private String abstractX;

                public String getImg() {
                    return img;
                }

                public String getUrl() {
                    return url;
                }

                /**
                 * Named after the field abstractX, so callers use getAbstractX even though the
                 * reply key is abstract.
                 */
                public String getAbstractX() {
                    return abstractX;
                }
            }
        }

        public static class ServerSoonBean {

            private String title;
            private List<ListBeanXXXXXXXX> list;

            public String getTitle() {
                return title;
            }

            public List<ListBeanXXXXXXXX> getList() {
                return list;
            }

            /**
             * Unlike the other game items, this one names the game by gid and the picture by pic
             * rather than id and pic1, so code shared with GameBean must read different getters.
             * start_time is raw text and must be parsed before any time arithmetic.
             */
            public static class ListBeanXXXXXXXX {

                private String gid;
                private String gamename;
                private String servername;
                private String start_time;
                private String freevip;
                private String pic;

                public String getGid() {
                    return gid;
                }

                public String getGamename() {
                    return gamename;
                }

                public String getServername() {
                    return servername;
                }

                public String getStart_time() {
                    return start_time;
                }

                public String getFreevip() {
                    return freevip;
                }

                public String getPic() {
                    return pic;
                }
            }
        }

        public static class UnlimitedLotteryBean {

            private String title;
            private ListBeanXXXXXXXXX list;

            public String getTitle() {
                return title;
            }

            public ListBeanXXXXXXXXX getList() {
                return list;
            }

            public static class ListBeanXXXXXXXXX {

                private String img;
                private String url;
                // The JSON key is "abstract", a Java keyword.
                @SerializedName("abstract")
                private String abstractX;

                public String getImg() {
                    return img;
                }

                public String getUrl() {
                    return url;
                }

                public String getAbstractX() {
                    return abstractX;
                }
            }
        }

        public static class MNewGameRecommendBean {

            private String title;
            private List<GameBean> list;

            public String getTitle() {
                return title;
            }

            public List<GameBean> getList() {
                return list;
            }
        }

        public static class OptimizeImageQualityBean {

            private String title;
            private List<ListBeanXXXXXXXXXXX> list;

            public String getTitle() {
                return title;
            }

            public List<ListBeanXXXXXXXXXXX> getList() {
                return list;
            }

            /**
             * The only item here with pic1, pic3 and videourl together; each is null when the
             * reply leaves it out, so a missing video has to be handled before use.
             */
            public static class ListBeanXXXXXXXXXXX {

                private String id;
                private String gamename;
                private String cellAbstract;
                private String score;
                private String pic1;
                private String pic3;
                private String videourl;

                public String getId() {
                    return id;
                }

                public String getGamename() {
                    return gamename;
                }

                public String getCellAbstract() {
                    return cellAbstract;
                }

                public String getScore() {
                    return score;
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
            }
        }

        public static class EasyToPlaceBean {

            private ListBeanXXXXXXXXXXXX list;

            public ListBeanXXXXXXXXXXXX getList() {
                return list;
            }

            public static class ListBeanXXXXXXXXXXXX {

                private String name;
                private String img;
                private String url;
                // The JSON key is "abstract", a Java keyword.
                @SerializedName("abstract")
                private String abstractX;

                public String getName() {
                    return name;
                }

                public String getImg() {
                    return img;
                }

                public String getUrl() {
                    return url;
                }

                public String getAbstractX() {
                    return abstractX;
                }
            }
        }

        public static class HangUpGameBean {

            private String title;
            /**
             * Shares PicGameBean with cardGame, so both grids bind the same four fields.
             */
            private List<PicGameBean> list;

            public String getTitle() {
                return title;
            }

            public List<PicGameBean> getList() {
                return list;
            }
        }

        public static class QuadraticElementBean {

            private ListBeanXXXXXXXXXXXXXX list;

            public ListBeanXXXXXXXXXXXXXX getList() {
                return list;
            }

            public static class ListBeanXXXXXXXXXXXXXX {

                private String name;
                private String img;
                private String url;
                // The JSON key is "abstract", a Java keyword.
                @SerializedName("abstract")
                private String abstractX;

                public String getName() {
                    return name;
                }

                public String getImg() {
                    return img;
                }

                public String getUrl() {
                    return url;
                }

                public String getAbstractX() {
                    return abstractX;
                }
            }
        }

        public static class CardGameBean {

            private String title;
            private List<PicGameBean> list;

            public String getTitle() {
                return title;
            }

            public List<PicGameBean> getList() {
                return list;
            }
        }
    }

    /**
     * Newcomer voucher panel.
     */
    public static class MNewUserGiftBean {

        // The panel is shown only when this is "1".
        private String show;
        private String title;
        private String lbvalue;
        private String lqnum;
        /**
         * Each entry carries only coupon_money as text; a total needs parsing first, e.g. "5" and
         * "10" give 15 after Integer.parseInt, but "510" if the strings are joined.
         */
        private List<ListBean> list;

        public String getShow() {
            return show;
        }

        public String getTitle() {
            return title;
        }

        public String getLbvalue() {
            return lbvalue;
        }

        public String getLqnum() {
            return lqnum;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String coupon_money;

            public String getCoupon_money() {
                return coupon_money;
            }
        }
    }

    /**
     * A game in the horizontal three-row lists (weekly hot, hot, new game picks).
     */
    public static class GameBean {

        private String id;
        private String gamename;
        private String cellAbstract;
        /**
         * score is text, e.g. "8.5"; parse it with Double.parseDouble before sorting or comparing,
         * since as strings "10" orders before "9".
         */
        private String score;
        private String pic1;
        /**
         * One string per entry; the list is null, not empty, when the key is missing, so check
         * before iterating.
         */
        private List<String> fuli;

        public String getId() {
            return id;
        }

        public String getGamename() {
            return gamename;
        }

        public String getCellAbstract() {
            return cellAbstract;
        }

        public String getScore() {
            return score;
        }

        public String getPic1() {
            return pic1;
        }

        public List<String> getFuli() {
            return fuli;
        }
    }

    /**
     * A game in the picture-club grids (hang-up and card games).
     */
    public static class PicGameBean {

        private String id;
        private String gamename;
        /**
         * freevip is raw text, as in IndexBean.ListBean; compare it as a string.
         */
        private String freevip;
        private String pic1;

        public String getId() {
            return id;
        }

        public String getGamename() {
            return gamename;
        }

        public String getFreevip() {
            return freevip;
        }

        public String getPic1() {
            return pic1;
        }
    }
}
