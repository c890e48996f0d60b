/*
 * Gson model of a game list reply with no CBean wrapper, so both lists sit directly on the reply.
 * hotgame is reduced to game ids, while lists holds the full rows with picture, name, welfare
 * text, discount, fuli tags and two abstracts.
 */
package com.box.aiqu.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Game list reply with two lists, hotgame and lists.
 */
public class SychangeResult {
    private List<HotgameBean> hotgame;
    private List<ListsBean> lists;

    public List<HotgameBean> getHotgame() {
        return hotgame;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    /**
     * Hot games carry only an id; nothing else of that entry is parsed.
     */
    public static class HotgameBean {
        private String id;

        public String getId() {
            return id;
        }
    }

    public static class ListsBean {
        private String id;
        private String pic1;
        private String gamename;
        private String welfare;
        private String box_discount;
        private List<String> fuli;
        /**
         * The JSON key is a Java keyword and cannot be a field name. The annotation binds it to
         * abstractX, and without it the value stays null.
         */
        @SerializedName("abstract")
        private String abstractX;
        private String cellAbstract;
        private String shoufa;

        public String getId() {
            return id;
        }

        public String getPic1() {
            return pic1;
        }

        public String getGamename() {
            return gamename;
        }

        public String getWelfare() {
            return welfare;
        }

        public String getBox_discount() {
            return box_discount;
        }

        public List<String> getFuli() {
            return fuli;
        }

        public String getAbstractX() {
            return abstractX;
        }

        public String getCellAbstract() {
            return cellAbstract;
        }

        public String getShoufa() {
            return shoufa;
        }
    }
}
