/*
 * Holds the rich leaderboard: the user's own rank, plus one ListsBean per ranked user with names,
 * avatar, four level values and total_money. Every value is a string.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * Rich ranking.
 */
public class RankRichResult {

    // The user's own rank.
    private String bang;
    private List<ListsBean> lists;

    public String getBang() {
        return bang;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {

        private String avatar;
        private String user_login;
        private String user_nicename;
        /**
         * These level strings feed RealRank's constructor, which parses them with
         * Integer.parseInt. A non-numeric or null value makes it throw.
         */
        private String game_level;
        private String signin_level;
        private String comments_level;
        private String total_level;
        /**
         * This last field is the only one that differs from the other rank rows, so shared row
         * code has to pick the figure for each ranking.
         */
        private String total_money;

        public String getAvatar() {
            return avatar;
        }

        public String getUser_login() {
            return user_login;
        }

        public String getUser_nicename() {
            return user_nicename;
        }

        public String getGame_level() {
            return game_level;
        }

        public String getSignin_level() {
            return signin_level;
        }

        public String getComments_level() {
            return comments_level;
        }

        public String getTotal_level() {
            return total_level;
        }

        public String getTotal_money() {
            return total_money;
        }
    }
}
