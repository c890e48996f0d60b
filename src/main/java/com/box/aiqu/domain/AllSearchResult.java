/*
 * Defines only a nested ListsBean describing one search hit, and the outer class itself holds no
 * fields or list.
 */
package com.box.aiqu.domain;

import java.util.List;

public class AllSearchResult {

    /**
     * One hit whose eight fields are Strings or a String list, all null until set through their
     * setters; score and is_zc stay text, so comparing them as numbers or flags needs a null check
     * and a parse first.
     */
    public static class ListsBean {
        private String id;
        private String gamename;
        private String pic1;
        private String is_zc;
        private String cellAbstract;
        private String score;
        private String yxtype;
        private List<String> fuli;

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

        public String getIs_zc() {
            return is_zc;
        }

        public void setIs_zc(String is_zc) {
            this.is_zc = is_zc;
        }

        public String getCellAbstract() {
            return cellAbstract;
        }

        public void setCellAbstract(String cellAbstract) {
            this.cellAbstract = cellAbstract;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getYxtype() {
            return yxtype;
        }

        public void setYxtype(String yxtype) {
            this.yxtype = yxtype;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<String> getFuli() {
            return fuli;
        }

        public void setFuli(List<String> fuli) {
            this.fuli = fuli;
        }
    }
}
