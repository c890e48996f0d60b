/*
 * Holds a red-packet claim reply as Gson parses it, with the receiver list nested at msg.lists.
 * Reading it needs a null check on msg and then on lists; each entry keeps username, success_time
 * and amount as text.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * Reply to claiming a red packet. msg.lists holds who has received it so far.
 */
public class GetRedPacketResult {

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

            private String username;
            private String success_time;
            private String amount;

            public String getUsername() {
                return username;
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
