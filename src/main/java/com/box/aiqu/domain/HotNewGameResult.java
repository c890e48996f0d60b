/*
 * Holds the new game reply: status text in a, text in b, and two lists of DaynewgameBean for today
 * and for this week. Because both lists use one item type, one binder can render either list.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * New games of today and of this week; both lists share one item type. a is "1" on success.
 */
public class HotNewGameResult {

    private String a;
    private String b;
    /**
     * Each list is null when its key is absent, independently of the other, so check both before
     * use.
     */
    private List<DaynewgameBean> daynewgame;
    private List<DaynewgameBean> weeknewgame;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public List<DaynewgameBean> getDaynewgame() {
        return daynewgame;
    }

    public List<DaynewgameBean> getWeeknewgame() {
        return weeknewgame;
    }

    public static class DaynewgameBean {

        private String id;
        private String gamename;
        private String pic1;
        /**
         * score is text, so parse it before comparing; as strings "10" sorts before "9".
         */
        private String score;
        private String showtime;
        private String cellAbstract;
        /**
         * Null rather than empty when the key is missing, so check before iterating.
         */
        private List<String> fuli;
        // "1" when the game takes vouchers.
        private String have_deduction;

        public String getId() {
            return id;
        }

        public String getGamename() {
            return gamename;
        }

        public String getPic1() {
            return pic1;
        }

        public String getScore() {
            return score;
        }

        public String getShowtime() {
            return showtime;
        }

        public String getCellAbstract() {
            return cellAbstract;
        }

        public List<String> getFuli() {
            return fuli;
        }

        public String getHave_deduction() {
            return have_deduction;
        }
    }
}
