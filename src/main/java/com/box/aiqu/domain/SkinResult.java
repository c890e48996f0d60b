/*
 * Holds the skin list reply: a code/msg envelope and, under data, a list of skins with title,
 * picture, status, package name and download link. WntjBean is nested in SkinResult, not in
 * DataBean, so it is named SkinResult.WntjBean.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * 个性换肤的皮肤列表：code "1" 为成功，data.wntj 为推荐皮肤。
 */
public class SkinResult {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * null when data has no wntj. Entries keep server order.
         */
        private List<WntjBean> wntj;

        public List<WntjBean> getWntj() {
            return wntj;
        }
    }

    public static class WntjBean {
        private String title;
        private String pic;
        /** "0": 尚未开放 */
        private String status;
        /** 皮肤包名（不含 .apk） */
        private String skin_abbreviation;
        /**
         * The package name in skin_abbreviation has no extension, so a file name needs ".apk"
         * added. For example, "blue" becomes "blue.apk".
         */
        private String downurl;

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public String getStatus() {
            return status;
        }

        public String getSkin_abbreviation() {
            return skin_abbreviation;
        }

        public String getDownurl() {
            return downurl;
        }
    }
}
