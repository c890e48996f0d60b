/*
 * Models a game-detail reply: an integer code, a message, and a DataBean that holds one game's
 * fields. Each field is a plain value with a getter and setter and no validation or conversion.
 * Almost every field is a String, so sizes, scores, counts, prices, flags and addresses stay as
 * text and callers must parse them.
 */
package com.box.aiqu.domain;

import java.io.Serializable;
import java.util.List;

public class GameDetailResult {

    /**
     * A primitive int, so it reads 0 until setCode is called.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called, so callers must check getData before reading game fields.
     */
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

    /**
     * Implements Serializable while the outer class does not, so only the game data can be written
     * with Java serialization. No serialVersionUID is declared, so the JVM derives one from the
     * class shape. Adding, removing or retyping a field changes that value, and copies written
     * earlier then fail to read back with InvalidClassException.
     */
    public static class DataBean implements Serializable{

        /**
         * Kept as a String even though it is an identifier, so comparisons must use equals rather
         * than ==.
         */
        private String id;
        /**
         * Stored as given, with no date parsing or time-zone handling here.
         */
        private String updatetime;
        private String gamename;
        private String collection;
        /**
         * Text as received. Any unit or formatting is whatever the source put into the string.
         */
        private String gamesize;
        private String apkname;
        /**
         * A String, so sorting or averaging needs an explicit parse that can fail on empty or
         * non-numeric text.
         */
        private String score;
        /**
         * Both payment fields are kept as text. Arithmetic on them needs a parse first, and a null
         * or empty value must be handled by the caller.
         */
        private String firstpay;
        private String otherpay;
        /**
         * Flags in this class, such as this one, haveMb and isdjqlq, are Strings and not booleans,
         * so a check is a text comparison and null is a possible state.
         */
        private String is_fenbao;
        /**
         * Text, so numeric order and string order can differ: "9" sorts after "10" as strings.
         */
        private String downloadnum;
        private String lbdjqnum;
        private String booking;
        /**
         * Each picture field is independent and any of them can be null, so a caller must check
         * each one separately.
         */
        private String pic1;
        private String pic3;
        private String pic4;
        private String video_size;
        private String yxtype;
        private String subtype;
        private String countcomment;
        /**
         * The address fields are separate plain strings with no checks on their format. A caller
         * picks the one it needs and must handle null.
         */
        private String gm_url;
        private String gm_iosurl;
        private String iosvip_url;
        private String videourl;
        private String gm_id;
        private String haveMb;
        /**
         * Plain text, so comparing versions needs a parse, not string comparison: "10" sorts
         * before "9" as text.
         */
        private String android_version;
        private String isEnterpriseSignType;
        private String personSignType;
        private String udidpersonSignType;
        private String gmPermissionType;
        private String openurl;
        /**
         * Amount and count are both Strings, so totals need a parse of each.
         */
        private String copmoney;
        private String copcount;
        private String weburl;
        private String cellAbstract;
        private String biaoq;
        private String isdjqlq;
        /**
         * The only collection field. It is null until set, and Java serialization of this bean
         * works only if the list implementation assigned here is itself serializable.
         */
        private List<String> fuli;

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getOpenurl() {
            return openurl;
        }

        public void setOpenurl(String openurl) {
            this.openurl = openurl;
        }

        public String getCollection() {
            return collection;
        }

        public void setCollection(String collection) {
            this.collection = collection;
        }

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

        public String getGamesize() {
            return gamesize;
        }

        public void setGamesize(String gamesize) {
            this.gamesize = gamesize;
        }

        public String getPic1() {
            return pic1;
        }

        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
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

        public String getFirstpay() {
            return firstpay;
        }

        public void setFirstpay(String firstpay) {
            this.firstpay = firstpay;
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

        public String getLbdjqnum() {
            return lbdjqnum;
        }

        public void setLbdjqnum(String lbdjqnum) {
            this.lbdjqnum = lbdjqnum;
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

        public String getHaveMb() {
            return haveMb;
        }

        public void setHaveMb(String haveMb) {
            this.haveMb = haveMb;
        }

        public String getAndroid_version() {
            return android_version;
        }

        public void setAndroid_version(String android_version) {
            this.android_version = android_version;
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

        public String getCopmoney() {
            return copmoney;
        }

        public void setCopmoney(String copmoney) {
            this.copmoney = copmoney;
        }

        public String getCopcount() {
            return copcount;
        }

        public void setCopcount(String copcount) {
            this.copcount = copcount;
        }

        public String getWeburl() {
            return weburl;
        }

        public void setWeburl(String weburl) {
            this.weburl = weburl;
        }

        public String getCellAbstract() {
            return cellAbstract;
        }

        public void setCellAbstract(String cellAbstract) {
            this.cellAbstract = cellAbstract;
        }

        public String getBiaoq() {
            return biaoq;
        }

        public void setBiaoq(String biaoq) {
            this.biaoq = biaoq;
        }

        public String getIsdjqlq() {
            return isdjqlq;
        }

        public void setIsdjqlq(String isdjqlq) {
            this.isdjqlq = isdjqlq;
        }

        /**
         * Returns the stored list itself, so a caller that edits it also edits this bean.
         */
        public List<String> getFuli() {
            return fuli;
        }

        /**
         * Keeps the caller's list reference without copying, so later changes the caller makes
         * show up here.
         */
        public void setFuli(List<String> fuli) {
            this.fuli = fuli;
        }
    }
}
