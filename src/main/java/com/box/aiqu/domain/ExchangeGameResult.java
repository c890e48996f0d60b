/*
 * Holds a string code and a list of CBean entries, each with an id and a gamename string, all
 * reached through setters that assign without checks.
 */
package com.box.aiqu.domain;

import java.util.List;

public class ExchangeGameResult {
    private String code;
    /**
     * Here data is a list directly, unlike beans such as DealBean whose data is a single object.
     */
    private List<CBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<CBean> getData() {
        return data;
    }

    public void setData(List<CBean> data) {
        this.data = data;
    }

    public static class CBean {
        private String id;
        private String gamename;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGamename() {
            return gamename;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }
    }
}
