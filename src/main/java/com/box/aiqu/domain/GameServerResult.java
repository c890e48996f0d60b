/*
 * Models a reply that lists servers for games: an integer code, a message, and a DataBean whose kf
 * list holds one KfBean per entry. Each KfBean carries a game id, a start time, a name, a stop
 * value and a today flag, with no validation.
 */
package com.box.aiqu.domain;

import java.util.List;

public class GameServerResult {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set. Callers must check it before iterating, and an empty list means no
         * entries.
         */
        private List<KfBean> kf;

        public List<KfBean> getKf() {
            return kf;
        }

        public void setKf(List<KfBean> kf) {
            this.kf = kf;
        }

        public static class KfBean {

            private String gid;
            /**
             * The only numeric field, a long that defaults to 0 when unset. Its unit is not fixed
             * here.
             */
            private long start_time;
            private String servername;
            /**
             * Typed as Object, so its runtime type depends on what was set. Callers need an
             * instanceof check before casting, and null is possible.
             */
            private Object servestop;
            /**
             * A String flag, so tests are text comparisons that must allow for null.
             */
            private String istoday;

            public String getGid() {
                return gid;
            }

            public void setGid(String gid) {
                this.gid = gid;
            }

            public long getStart_time() {
                return start_time;
            }

            public void setStart_time(long start_time) {
                this.start_time = start_time;
            }

            public String getServername() {
                return servername;
            }

            public void setServername(String servername) {
                this.servername = servername;
            }

            public Object getServestop() {
                return servestop;
            }

            public void setServestop(Object servestop) {
                this.servestop = servestop;
            }

            public String getIstoday() {
                return istoday;
            }

            public void setIstoday(String istoday) {
                this.istoday = istoday;
            }
        }
    }
}
