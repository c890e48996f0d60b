/*
 * Holds the received red-packet history. The list sits two levels down, in msg.lists, and each
 * entry holds its name, success time and amount as text. A missing msg or lists leaves null, so
 * check each level.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * Red packets the user has received.
 */
public class RedPacketRecordResult {
    private MsgBean msg;

    public MsgBean getMsg() {
        return msg;
    }

    public static class MsgBean {
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {
            private String name;
            private String success_time;
            private String amount;

            public String getName() {
                return name;
            }

            public String getSuccess_time() {
                return success_time;
            }

            public String getAmount() {
                return amount;
            }
        }
    }
}
