/*
 * Holds a user's comment history as Gson parses it: a single lists key of ListsBean items, with
 * every value kept as text. There is no code or page field, so an empty or failed reply shows only
 * as lists being null.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * A user's past comments.
 */
public class HistoryCommentsResult {

    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {

        private String gamename;
        private String content;
        private String good;
        private String createtime;
        private String avatar;
        // Picture URLs; only the first is shown.
        private List<String> pic;

        public String getGamename() {
            return gamename;
        }

        public String getContent() {
            return content;
        }

        public String getGood() {
            return good;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getAvatar() {
            return avatar;
        }

        public List<String> getPic() {
            return pic;
        }
    }
}
