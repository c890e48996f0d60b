/*
 * Holds the try-play task detail reply: the a/b envelope strings and one CBean with the game's
 * data, its task text, its score and its state code. Every value, numbers included, comes as a
 * string, so callers compare text such as "-1" and not ints.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * Details of a try-play task.
 */
public class PlayTaskDetailResult {

    private String a;
    private String b;
    private CBean c;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public CBean getC() {
        return c;
    }

    /**
     * When the reply has no c, getC returns null, so every chain of getters needs a null check
     * first.
     */
    public static class CBean {

        private String gameid;
        private String gamename;
        private String pic;
        private String cellAbstract;
        /**
         * Benefit labels in server order. The list is null, not empty, when the reply omits it.
         */
        private List<String> fuli;
        private String people;
        private String timeString;
        private String taskString;
        /**
         * score is text and must be parsed before any arithmetic.
         */
        private String score;
        private String rule;
        // -1 claimable, 0 running, 1 reward ready, 2 done, -2 ended, -9 full.
        private String finished;

        public String getGameid() {
            return gameid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getPic() {
            return pic;
        }

        public String getCellAbstract() {
            return cellAbstract;
        }

        public List<String> getFuli() {
            return fuli;
        }

        public String getPeople() {
            return people;
        }

        public String getTimeString() {
            return timeString;
        }

        public String getTaskString() {
            return taskString;
        }

        public String getScore() {
            return score;
        }

        public String getRule() {
            return rule;
        }

        public String getFinished() {
            return finished;
        }
    }
}
