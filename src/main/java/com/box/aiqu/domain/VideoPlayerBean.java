/*
 * Model of a video feed page: the rows and page counters sit at the top level. Each ListsBean
 * holds a game's video, share address, comment count, like state and a few comments.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * One page of videos.
 */
public class VideoPlayerBean {
    private List<ListsBean> lists;
    /**
     * Page counters as ints; an absent key leaves 0.
     */
    private int now_page;
    private int total_page;

    public List<ListsBean> getLists() {
        return lists;
    }

    public int getNow_page() {
        return now_page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public static class ListsBean {
        private String id;
        private String gamename;
        private String welfare;
        private String pic1;
        private String videocurl;
        private String shareUrl;
        private String countcomment;
        // "1" once the user liked the video.
        private String selfGood;
        // Like count as an integer string.
        private String goodCount;
        private List<CommentlistBean> commentlist;

        public String getId() {
            return id;
        }

        public String getGamename() {
            return gamename;
        }

        public String getWelfare() {
            return welfare;
        }

        public String getPic1() {
            return pic1;
        }

        public String getVideocurl() {
            return videocurl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getCountcomment() {
            return countcomment;
        }

        public String getSelfGood() {
            return selfGood;
        }

        /**
         * The like flag and count are the only mutable fields, so a row can be changed in place
         * instead of reloaded. Keep the two in step, e.g. selfGood "1" with goodCount "5" goes to
         * "0" and "4".
         */
        public void setSelfGood(String selfGood) {
            this.selfGood = selfGood;
        }

        public String getGoodCount() {
            return goodCount;
        }

        public void setGoodCount(String goodCount) {
            this.goodCount = goodCount;
        }

        public List<CommentlistBean> getCommentlist() {
            return commentlist;
        }

        /**
         * Only the comment text is parsed, no author or time.
         */
        public static class CommentlistBean {
            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
