/*
 * Holds a list of ListsBean entries, each with three strings gid, gamename and pic, behind plain
 * getters and setters that assign without checks.
 */
package com.box.aiqu.domain;

import java.util.List;

public class DealsellGame {
    /**
     * Null until setLists is called; getLists returns the stored list itself, not a copy.
     */
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    public static class ListsBean {
        private String gid;
        private String gamename;
        private String pic;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getGamename() {
            return gamename;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
