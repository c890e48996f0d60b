/*
 * Holds a Gson-parsed list of servers, each reduced to its servername text. There is no code
 * field, so a failed reply shows only as data being null or empty.
 */
package com.box.aiqu.domain;

import java.util.List;

public class GameServerListResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String servername;

        public String getServername() {
            return servername;
        }

        public void setServername(String servername) {
            this.servername = servername;
        }
    }
}
