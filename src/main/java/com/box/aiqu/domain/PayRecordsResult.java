/*
 * Holds one page of payment records from a JSON reply. parseJson takes the "data" object out of an
 * org.json reply and passes its text to Gson, which fills DataBean and its ListsBean rows by field
 * name. getData can return null, since a reply without "data" leaves the field unset.
 */
package com.box.aiqu.domain;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.List;

/**
 * One page of payment records. GetDataImpl fills it through parseJson.
 */
public class PayRecordsResult {

    /**
     * Stays null until parseJson finds a "data" object. Each later call that finds one replaces it
     * with a new DataBean.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Reads the "data" object of the reply; data stays null when the reply has none.
     */
    public void parseJson(JSONObject json) {
        JSONObject d = json.optJSONObject("data");
        if (d != null) {
            // Goes through text because Gson reads JSON text, not org.json objects. Keys missing
            // from "data" leave ints at 0 and lists at null.
            data = new Gson().fromJson(d.toString(), DataBean.class);
        }
    }

    public static class DataBean {

        /**
         * A reply without these keys leaves both page numbers at 0, so check total_page before
         * paging.
         */
        private int now_page;
        private int total_page;
        private List<ListsBean> lists;

        public int getNow_page() {
            return now_page;
        }

        public int getTotal_page() {
            return total_page;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {

            private String id;
            private String lastid;
            private String time;
            private String money;
            private String other;
            private String state;

            public String getId() {
                return id;
            }

            public String getLastid() {
                return lastid;
            }

            public String getTime() {
                return time;
            }

            public String getMoney() {
                return money;
            }

            public String getOther() {
                return other;
            }

            public String getState() {
                return state;
            }
        }
    }
}
