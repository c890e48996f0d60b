/*
 * Holds the ranking-tab reply: the a/b envelope and one CBean per tab, with the tab's name and its
 * sort value.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * Ranking tabs. a is "1" on success.
 */
public class RankingTypeResult {

    private String a;
    private String b;
    /**
     * null when the reply omits c. Tabs keep the order of this list.
     */
    private List<CBean> c;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public List<CBean> getC() {
        return c;
    }

    public static class CBean {

        private String name;
        // Sent back as the sort of NetWork.getRankList.
        private String sort;

        public String getName() {
            return name;
        }

        public String getSort() {
            return sort;
        }
    }
}
