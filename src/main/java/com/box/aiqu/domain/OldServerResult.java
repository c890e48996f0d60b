/*
 * Holds the open-server list: the page count and the server rows, each with ids, game name,
 * picture, server name, start time and firstpay as text. Unlike the other paged replies it carries
 * total_page but no now_page, so the caller must track the current page itself.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * Open-server list.
 */
public class OldServerResult {

    private int total_page;
    private List<ServerBean> server;

    public int getTotal_page() {
        return total_page;
    }

    public List<ServerBean> getServer() {
        return server;
    }

    public static class ServerBean {

        private String gid;
        private String sid;
        private String lastid;
        private String gamename;
        private String pic;
        private String servername;
        // Unix seconds as text.
        private String start_time;
        private String firstpay;

        public String getGid() {
            return gid;
        }

        public String getSid() {
            return sid;
        }

        public String getLastid() {
            return lastid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getPic() {
            return pic;
        }

        public String getServername() {
            return servername;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getFirstpay() {
            return firstpay;
        }
    }
}
