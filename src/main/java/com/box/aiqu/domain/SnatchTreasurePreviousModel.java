package com.box.aiqu.domain;

/**
 * Past treasure-snatch rounds and their winners.
 */
public class SnatchTreasurePreviousModel {
    public static class CBean {
        public static class ListsBean {
            private String qishu;
            private String treasure_code;
            private String nickname;
            private String num;
            private String treasure_time;
            private String avatar;

            public String getQishu() {
                return qishu;
            }

            public String getTreasure_code() {
                return treasure_code;
            }

            public String getNickname() {
                return nickname;
            }

            public String getNum() {
                return num;
            }

            public String getTreasure_time() {
                return treasure_time;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
