/*
 * Read-only model of the transfer offers. The top-level zhuanyou list holds one ZhuanyouBean per
 * offer, with transpoint, reward and condition as text.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * Game transfer offers.
 */
public class TransResult {
    private List<ZhuanyouBean> zhuanyou;

    public List<ZhuanyouBean> getZhuanyou() {
        return zhuanyou;
    }

    public static class ZhuanyouBean {
        private String transpoint;
        private String reward;
        private String condition;
        // 0 when the user cannot apply.
        private int apply;

        public String getTranspoint() {
            return transpoint;
        }

        public String getReward() {
            return reward;
        }

        public String getCondition() {
            return condition;
        }

        /**
         * apply is an int, so test it against 0 rather than a string.
         */
        public int getApply() {
            return apply;
        }
    }
}
