/*
 * Read-only model of the withdrawal history: each CBean gives time, amount, remark and status as
 * strings.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * Envelope {a, c}: a is the result code as a number (1 is success), c the withdrawals.
 */
public class WithdrawRecordResult {
    private int a;
    private List<CBean> c;

    public int getA() {
        return a;
    }

    public List<CBean> getC() {
        return c;
    }

    public static class CBean {
        // Unix time stamp as text.
        private String pay_time;
        /**
         * Amount as text; parse it before summing.
         */
        private String get_money;
        private String remark;
        // "1" done, "0" processing, "-1" failed.
        private String order_status;

        /**
         * Returns seconds as text; multiply by 1000 for a millisecond time, e.g. "90" gives 90000.
         */
        public String getPay_time() {
            return pay_time;
        }

        public String getGet_money() {
            return get_money;
        }

        public String getRemark() {
            return remark;
        }

        public String getOrder_status() {
            return order_status;
        }
    }
}
