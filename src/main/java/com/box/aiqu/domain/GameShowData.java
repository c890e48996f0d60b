/*
 * Declares only the nested ListsBean, a Gson-filled game card with id, gamename, pic1 and a fuli
 * list of strings. The outer class has no fields of its own, so parsing into it directly would
 * keep nothing.
 */
package com.box.aiqu.domain;

import java.util.List;

public class GameShowData {

    public static class ListsBean {
        private String id;
        private String gamename;
        private String pic1;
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

        public List<String> getFuli() {
            return fuli;
        }

        public void setFuli(List<String> fuli) {
            this.fuli = fuli;
        }
    }
}
