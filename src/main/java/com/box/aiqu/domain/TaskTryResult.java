/*
 * Read-only model whose top level holds the status string a and a list of CBean tasks. Each task
 * gives tid, game name, picture, task text and score, all as strings.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * Reply of NetWork.getTryTasks: one page of try-play tasks, read by TaskTryActivity.
 */
public class TaskTryResult {
    private String a;
    private List<CBean> c;

    public String getA() {
        return a;
    }

    public List<CBean> getC() {
        return c;
    }

    public static class CBean {
        private String tid;
        private String gamename;
        private String pic;
        private String taskString;
        /**
         * score is text; parse it before any sum or comparison.
         */
        private String score;

        public String getTid() {
            return tid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getPic() {
            return pic;
        }

        public String getTaskString() {
            return taskString;
        }

        public String getScore() {
            return score;
        }
    }
}
