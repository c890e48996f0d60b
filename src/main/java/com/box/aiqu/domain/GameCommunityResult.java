/*
 * Holds one page of a game's community reviews as Gson parses it: an int code at the top, then a
 * DataBean with paging counters, the game's overall rating summary and the review list. Data fans
 * out from DataBean.getLists() to each ListsBean and then to its nested getListscomments()
 * replies. Every class here is a plain holder with getters and setters and no logic. With Gson's
 * default naming each field name is its JSON key, so the underscored names must stay as they are.
 */
package com.box.aiqu.domain;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GameCommunityResult {
    /**
     * An int, so a missing key leaves it 0; nothing in this class checks it, and callers decide
     * which values count as success.
     */
    private int code;
    /**
     * Null when the reply carries no data object, so callers must check it before reading pages or
     * reviews.
     */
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
        /**
         * now_page and total_page are ints, so when the keys are absent both read 0 rather than
         * failing.
         */
        private int now_page;
        private int total_page;
        /**
         * Rating summary for the whole game, kept apart from the per-review score on ListsBean.
         */
        private GameScoreBean game_score;
        /**
         * Null, not an empty list, when the key is absent.
         */
        private List<ListsBean> lists;

        public int getNow_page() {
            return now_page;
        }

        public void setNow_page(int now_page) {
            this.now_page = now_page;
        }

        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        public GameScoreBean getGame_score() {
            return game_score;
        }

        public void setGame_score(GameScoreBean game_score) {
            this.game_score = game_score;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        /**
         * Every value here is text, so counts must be parsed before any sum or ratio, and a
         * missing key gives null rather than 0.
         */
        public static class GameScoreBean {
            private String score;
            private String numuser;
            /**
             * Five parallel text fields from score10num down to score2num; nothing here ties their
             * total to numuser, so any such check is left to the caller.
             */
            private String score10num;
            private String score8num;
            private String score6num;
            private String score4num;
            private String score2num;

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getNumuser() {
                return numuser;
            }

            public void setNumuser(String numuser) {
                this.numuser = numuser;
            }

            public String getScore10num() {
                return score10num;
            }

            public void setScore10num(String score10num) {
                this.score10num = score10num;
            }

            public String getScore8num() {
                return score8num;
            }

            public void setScore8num(String score8num) {
                this.score8num = score8num;
            }

            public String getScore6num() {
                return score6num;
            }

            public void setScore6num(String score6num) {
                this.score6num = score6num;
            }

            public String getScore4num() {
                return score4num;
            }

            public void setScore4num(String score4num) {
                this.score4num = score4num;
            }

            public String getScore2num() {
                return score2num;
            }

            public void setScore2num(String score2num) {
                this.score2num = score2num;
            }
        }

        /**
         * One review. Types are mixed: isgood and superX are ints, so a missing key reads 0, while
         * good, score, number_reply and the rest are text and read null.
         */
        public static class ListsBean {
            private String id;
            private String full_name;
            private String avatar;
            private String content;
            private String createtime;
            private String score;
            private String good;
            /**
             * Gson reads either a bare or a quoted number into an int, and either into a String,
             * so good and isgood accept the same JSON shapes despite their different Java types.
             */
            private int isgood;
            private String number_reply;
            private String coin;
            private String level;
            private String viplevel;
            /**
             * super is a Java keyword, so the field is named superX and the annotation binds it to
             * the JSON key; without the annotation the field would never be filled and would
             * always read 0.
             */
            @SerializedName("super")
            private int superX;
            /**
             * List of strings; null when absent, never defaulted to empty.
             */
            private List<String> pic;
            /**
             * Nested replies, each holding only its content text.
             */
            private List<ListscommentsBean> listscomments;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getFull_name() {
                return full_name;
            }

            public void setFull_name(String full_name) {
                this.full_name = full_name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getGood() {
                return good;
            }

            public void setGood(String good) {
                this.good = good;
            }

            public int getIsgood() {
                return isgood;
            }

            public void setIsgood(int isgood) {
                this.isgood = isgood;
            }

            public String getNumber_reply() {
                return number_reply;
            }

            public void setNumber_reply(String number_reply) {
                this.number_reply = number_reply;
            }

            public String getCoin() {
                return coin;
            }

            public void setCoin(String coin) {
                this.coin = coin;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getViplevel() {
                return viplevel;
            }

            public void setViplevel(String viplevel) {
                this.viplevel = viplevel;
            }

            public int getSuperX() {
                return superX;
            }

            public void setSuperX(int superX) {
                this.superX = superX;
            }

            public List<String> getPic() {
                return pic;
            }

            public void setPic(List<String> pic) {
                this.pic = pic;
            }

            public List<ListscommentsBean> getListscomments() {
                return listscomments;
            }

            public void setListscomments(List<ListscommentsBean> listscomments) {
                this.listscomments = listscomments;
            }

            /**
             * Only content is kept from each reply object; Gson skips any other keys.
             */
            public static class ListscommentsBean {
                private String content;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }
        }
    }
}
