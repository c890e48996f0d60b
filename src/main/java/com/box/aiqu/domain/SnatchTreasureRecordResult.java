/*
 * Read-only model of the user's own round history. The reply wraps CBean, whose single list holds
 * one ListsBean per round with title, qishu, time, num, percent, flag and two picture addresses;
 * unlike the other round models it carries no page counters.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * The user's treasure-snatch records.
 */
public class SnatchTreasureRecordResult {
    private CBean c;

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {
            private String title;
            private String qishu;
            private String time;
            private String num;
            /**
             * percent and flag are strings, so callers compare or parse them rather than getting
             * numbers or booleans.
             */
            private String percent;
            private String flag;
            /**
             * Two picture addresses for the same row, a large and a small one.
             */
            private String index_big_pic;
            private String index_small_pic;

            public String getTitle() {
                return title;
            }

            public String getQishu() {
                return qishu;
            }

            public String getTime() {
                return time;
            }

            public String getNum() {
                return num;
            }

            public String getPercent() {
                return percent;
            }

            public String getFlag() {
                return flag;
            }

            public String getIndex_big_pic() {
                return index_big_pic;
            }

            public String getIndex_small_pic() {
                return index_small_pic;
            }
        }
    }
}
