/*
 * Holds one detail response for an H5 game: a status code and message at the top level, and a
 * nested DataBean carrying the game's own fields. Both classes are plain mutable holders with
 * implicit no-arg constructors. Each value is stored by a setter and read back unchanged by the
 * matching getter, with no validation, conversion or copying in between. Nothing is filled in by
 * default, so reference fields read as null and the two int fields read as 0 until they are set.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * @Description:H5
 */
public class H5GameDetail {

    /**
     * Status value of the response. Because it is an int, it reads as 0 when never set, and
     * callers cannot tell that apart from a stored 0.
     */
    private int code;
    /**
     * Message text that goes with code; it is null until set.
     */
    private String msg;
    /**
     * Payload of the response. It stays null until setData is called, so callers must check it
     * before reading any DataBean field.
     */
    private DataBean data;

    /**
     * Returns the stored int as is; this class does not map it to success or failure.
     */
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

    /**
     * Returns the stored DataBean instance itself, so changes made through it are seen by
     * everything holding this response.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole payload; passing null clears it, and later getData calls then return
     * null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so a DataBean can be created and filled on its own without an enclosing
     * H5GameDetail instance. Every field except updatetime and fuli is a String and is returned
     * exactly as stored, with no trimming or parsing.
     */
    public static class DataBean {

        private String id;
        private String gamename;
        private String game_hit;
        private String gametype;
        private String pic1;
        private String fanli;
        private String score;
        /**
         * The only numeric field. As an int it is 0 when unset and cannot hold a value above
         * Integer.MAX_VALUE (2147483647).
         */
        private int updatetime;
        private String is_bt;
        private String yxtype;
        private String apkname;
        private String otherpay;
        private String is_fenbao;
        private String booking;
        private String gm_url;
        private String iosvip_url;
        private String gm_iosurl;
        private String videourl;
        private String gm_id;
        private String pic4;
        private String pic3;
        private String video_size;
        private String haveMb;
        private String isEnterpriseSignType;
        private String personSignType;
        private String udidpersonSignType;
        private String gmPermissionType;
        private String lbdjqnum;
        private String collection;
        private String gamesize;
        private String subtype;
        private String countcomment;
        private String downloadnum;
        private String openurl;
        private String gameDownUrl;
        private String weburl;
        private String biaoq;
        private String cellAbstract;
        /**
         * The only collection field. It is null until setFuli is called, and an empty list is kept
         * as empty rather than turned into null.
         */
        private List<String> fuli;

        /**
         * Like every String getter in DataBean, this returns null when the value was never set, so
         * null checks belong to the caller.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGamename() {
            return gamename;
        }

        /**
         * Like the other String setters, this accepts null and empty text alike and stores them
         * unchanged.
         */
        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public String getGame_hit() {
            return game_hit;
        }

        public void setGame_hit(String game_hit) {
            this.game_hit = game_hit;
        }

        public String getGametype() {
            return gametype;
        }

        public void setGametype(String gametype) {
            this.gametype = gametype;
        }

        public String getPic1() {
            return pic1;
        }

        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }

        public String getFanli() {
            return fanli;
        }

        public void setFanli(String fanli) {
            this.fanli = fanli;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        /**
         * Returns the raw int; 0 means the value was either never set or set to 0.
         */
        public int getUpdatetime() {
            return updatetime;
        }

        /**
         * Stores the value as given with no range check, so negative values are kept.
         */
        public void setUpdatetime(int updatetime) {
            this.updatetime = updatetime;
        }

        public String getIs_bt() {
            return is_bt;
        }

        public void setIs_bt(String is_bt) {
            this.is_bt = is_bt;
        }

        public String getYxtype() {
            return yxtype;
        }

        public void setYxtype(String yxtype) {
            this.yxtype = yxtype;
        }

        public String getApkname() {
            return apkname;
        }

        public void setApkname(String apkname) {
            this.apkname = apkname;
        }

        public String getOtherpay() {
            return otherpay;
        }

        public void setOtherpay(String otherpay) {
            this.otherpay = otherpay;
        }

        public String getIs_fenbao() {
            return is_fenbao;
        }

        public void setIs_fenbao(String is_fenbao) {
            this.is_fenbao = is_fenbao;
        }

        public String getBooking() {
            return booking;
        }

        public void setBooking(String booking) {
            this.booking = booking;
        }

        public String getGm_url() {
            return gm_url;
        }

        public void setGm_url(String gm_url) {
            this.gm_url = gm_url;
        }

        public String getIosvip_url() {
            return iosvip_url;
        }

        public void setIosvip_url(String iosvip_url) {
            this.iosvip_url = iosvip_url;
        }

        public String getGm_iosurl() {
            return gm_iosurl;
        }

        public void setGm_iosurl(String gm_iosurl) {
            this.gm_iosurl = gm_iosurl;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public String getGm_id() {
            return gm_id;
        }

        public void setGm_id(String gm_id) {
            this.gm_id = gm_id;
        }

        public String getPic4() {
            return pic4;
        }

        public void setPic4(String pic4) {
            this.pic4 = pic4;
        }

        public String getPic3() {
            return pic3;
        }

        public void setPic3(String pic3) {
            this.pic3 = pic3;
        }

        public String getVideo_size() {
            return video_size;
        }

        public void setVideo_size(String video_size) {
            this.video_size = video_size;
        }

        public String getHaveMb() {
            return haveMb;
        }

        public void setHaveMb(String haveMb) {
            this.haveMb = haveMb;
        }

        public String getIsEnterpriseSignType() {
            return isEnterpriseSignType;
        }

        public void setIsEnterpriseSignType(String isEnterpriseSignType) {
            this.isEnterpriseSignType = isEnterpriseSignType;
        }

        public String getPersonSignType() {
            return personSignType;
        }

        public void setPersonSignType(String personSignType) {
            this.personSignType = personSignType;
        }

        public String getUdidpersonSignType() {
            return udidpersonSignType;
        }

        public void setUdidpersonSignType(String udidpersonSignType) {
            this.udidpersonSignType = udidpersonSignType;
        }

        public String getGmPermissionType() {
            return gmPermissionType;
        }

        public void setGmPermissionType(String gmPermissionType) {
            this.gmPermissionType = gmPermissionType;
        }

        public String getLbdjqnum() {
            return lbdjqnum;
        }

        public void setLbdjqnum(String lbdjqnum) {
            this.lbdjqnum = lbdjqnum;
        }

        public String getCollection() {
            return collection;
        }

        public void setCollection(String collection) {
            this.collection = collection;
        }

        public String getGamesize() {
            return gamesize;
        }

        public void setGamesize(String gamesize) {
            this.gamesize = gamesize;
        }

        public String getSubtype() {
            return subtype;
        }

        public void setSubtype(String subtype) {
            this.subtype = subtype;
        }

        public String getCountcomment() {
            return countcomment;
        }

        public void setCountcomment(String countcomment) {
            this.countcomment = countcomment;
        }

        public String getDownloadnum() {
            return downloadnum;
        }

        public void setDownloadnum(String downloadnum) {
            this.downloadnum = downloadnum;
        }

        public String getOpenurl() {
            return openurl;
        }

        public void setOpenurl(String openurl) {
            this.openurl = openurl;
        }

        public String getGameDownUrl() {
            return gameDownUrl;
        }

        public void setGameDownUrl(String gameDownUrl) {
            this.gameDownUrl = gameDownUrl;
        }

        public String getWeburl() {
            return weburl;
        }

        public void setWeburl(String weburl) {
            this.weburl = weburl;
        }

        public String getBiaoq() {
            return biaoq;
        }

        public void setBiaoq(String biaoq) {
            this.biaoq = biaoq;
        }

        public String getCellAbstract() {
            return cellAbstract;
        }

        public void setCellAbstract(String cellAbstract) {
            this.cellAbstract = cellAbstract;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that adds or removes items
         * changes this bean's contents. It may return null.
         */
        public List<String> getFuli() {
            return fuli;
        }

        /**
         * Keeps a reference to the caller's list, so later changes the caller makes to that list
         * show up through getFuli.
         */
        public void setFuli(List<String> fuli) {
            this.fuli = fuli;
        }
    }
}
