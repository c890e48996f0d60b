/*
 * Pairs an int code with a DataBean that holds three counts.
 */
package com.box.aiqu.domain;

public class AnswerCountData {
    private int code;
    /**
     * Null until set, so calling getData().getCountman() throws NullPointerException when data was
     * never supplied.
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
         * The three counts are Strings, not ints, so turning one into a number needs
         * Integer.parseInt or similar, which fails on null or non-digit text.
         */
        private String countman;
        private String countquertion;
        private String countanswer;

        public String getCountman() {
            return countman;
        }

        public void setCountman(String countman) {
            this.countman = countman;
        }

        public String getCountquertion() {
            return countquertion;
        }

        public void setCountquertion(String countquertion) {
            this.countquertion = countquertion;
        }

        public String getCountanswer() {
            return countanswer;
        }

        public void setCountanswer(String countanswer) {
            this.countanswer = countanswer;
        }
    }
}
