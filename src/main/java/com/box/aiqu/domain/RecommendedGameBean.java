/*
 * Only the nested Bean holds data. The outer class has no fields and only groups it.
 */
package com.box.aiqu.domain;

/**
 * The recommend endpoints reply with a plain list of Bean.
 */
public class RecommendedGameBean {
    public static class Bean {
        /**
         * Game id as text. null when missing.
         */
        private String gameId;

        public String getGameId() {
            return gameId;
        }
    }
}
