/*
 * Holds the red-packet page: msg holds today's packets and the announced ones. Only TodayBean has
 * an id and the isEnd and djs state flags. The two bean types share seven fields but are separate
 * classes, so code that handles both lists must read each type on its own. Every value is a
 * string.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * Today's red packets (TodayBean) and the announced ones (YugaoBean).
 */
public class RedPacketResult {
    private MsgBean msg;

    public MsgBean getMsg() {
        return msg;
    }

    public static class MsgBean {
        /**
         * Either list is null when the reply omits it. Check both before iterating.
         */
        private List<TodayBean> today;
        private List<YugaoBean> yugao;

        public List<TodayBean> getToday() {
            return today;
        }

        public List<YugaoBean> getYugao() {
            return yugao;
        }

        public static class TodayBean {
            private String id;
            /**
             * receive_number, quantity, receive_amount and total_amount are numbers as text. Parse
             * them before comparing, because "9" sorts after "10" as text.
             */
            private String receive_number;
            private String quantity;
            private String receive_amount;
            private String total_amount;
            private String date;
            /**
             * Start and end times are server text. The countdown state comes ready-made in djs;
             * nothing here works it out from these times.
             */
            private String start_time;
            private String end_time;
            // "1" once all packets are taken.
            private String isEnd;
            // Countdown state: "0" not started, "1" running, "-1" over.
            private String djs;

            public String getId() {
                return id;
            }

            public String getReceive_number() {
                return receive_number;
            }

            public String getQuantity() {
                return quantity;
            }

            public String getReceive_amount() {
                return receive_amount;
            }

            public String getTotal_amount() {
                return total_amount;
            }

            public String getDate() {
                return date;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getIsEnd() {
                return isEnd;
            }

            public String getDjs() {
                return djs;
            }
        }

        /**
         * An announced packet carries no id and no state flags, so nothing on it can be checked
         * for taken or counting down.
         */
        public static class YugaoBean {
            private String receive_number;
            private String quantity;
            private String receive_amount;
            private String total_amount;
            private String date;
            private String start_time;
            private String end_time;

            public String getReceive_number() {
                return receive_number;
            }

            public String getQuantity() {
                return quantity;
            }

            public String getReceive_amount() {
                return receive_amount;
            }

            public String getTotal_amount() {
                return total_amount;
            }

            public String getDate() {
                return date;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }
        }
    }
}
