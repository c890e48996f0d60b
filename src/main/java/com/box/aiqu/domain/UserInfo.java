/*
 * Holds a user's account and profile values as a mutable bean with getters and setters, plus a
 * toString that prints most of them. Most String fields start as empty strings, so their getters
 * return "" rather than null unless a setter stores null. monthcard_surplus_number,
 * membership_expiry_time and is_signin have no initializer and start as null. The numeric fields
 * start at 0.
 */
package com.box.aiqu.domain;

public class UserInfo {
    private String id = "";
    private String user_login = "";
    private String user_nicename = ""; /*用户昵称*/
    private String avatar = ""; /*头像*/
    private String mobile = ""; /*手机号*/
    private String total_money = "";
    /**
     * Unlike most fields this is an int, so it has no empty state and reads 0 until set.
     */
    private int goldcoin;
    /**
     * A double that is 0.0 until set; toString leaves it out.
     */
    private double userhsd;
    private String money = "";
    private String duanyu = "";
    private String ptb = "";
    private String cash = "";
    private String a = "";
    private String qq = "";
    private String is_real = "";/*实名认证*/
    private String deletePackageType = "";
    private String mothcard = "";/*月卡状态*/
    /**
     * A long that is 0 until set; toString prints it without quotes, unlike the String fields.
     */
    private long monthcard_expiry_time;
    /**
     * Has no initializer, so it is null until set and toString prints the text null for it.
     */
    private String monthcard_surplus_number;
    private String weidu = "";
    private String dibao = "";/*低保户*/
    private String membership_expiry_time;/*会员到期时间*/
    /**
     * Also starts as null, and toString leaves it out.
     */
    private String is_signin;/*签到*/

    /**
     * Builds the text by string concatenation, so a null field appears as null instead of
     * throwing. id, userhsd, dibao and is_signin are not included, so two objects that differ only
     * in those fields print the same.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "user_login='" + user_login + '\'' +
                ", user_nicename='" + user_nicename + '\'' +
                ", avatar='" + avatar + '\'' +
                ", mobile='" + mobile + '\'' +
                ", total_money='" + total_money + '\'' +
                ", goldcoin=" + goldcoin +
                ", money='" + money + '\'' +
                ", duanyu='" + duanyu + '\'' +
                ", ptb='" + ptb + '\'' +
                ", cash='" + cash + '\'' +
                ", a='" + a + '\'' +
                ", qq='" + qq + '\'' +
                ", is_real='" + is_real + '\'' +
                ", deletePackageType='" + deletePackageType + '\'' +
                ", mothcard='" + mothcard + '\'' +
                ", monthcard_expiry_time=" + monthcard_expiry_time +
                ", monthcard_surplus_number='" + monthcard_surplus_number + '\'' +
                ", weidu='" + weidu + '\'' +
                ", membership_expiry_time='" + membership_expiry_time + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    /**
     * Accepts null, which makes getId return null despite the empty-string default.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns 0.0 when never set; there is no empty state here as there is for the String fields.
     */
    public double getUserhsd() {
        return userhsd;
    }

    public void setUserhsd(double userhsd) {
        this.userhsd = userhsd;
    }

    public String getUser_login() {
        return user_login;
    }

    public void setUser_login(String user_login) {
        this.user_login = user_login;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public int getGoldcoin() {
        return goldcoin;
    }

    public void setGoldcoin(int goldcoin) {
        this.goldcoin = goldcoin;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getPtb() {
        return ptb;
    }

    public void setPtb(String ptb) {
        this.ptb = ptb;
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getIs_real() {
        return is_real;
    }

    public void setIs_real(String is_real) {
        this.is_real = is_real;
    }

    public String getDeletePackageType() {
        return deletePackageType;
    }

    public void setDeletePackageType(String deletePackageType) {
        this.deletePackageType = deletePackageType;
    }

    /**
     * Getter for the mothcard field as named; it returns "" until set.
     */
    public String getMothcard() {
        return mothcard;
    }

    public void setMothcard(String mothcard) {
        this.mothcard = mothcard;
    }


    /**
     * Returns the raw long; 0 means the value was never set or was set to 0.
     */
    public long getMonthcard_expiry_time() {
        return monthcard_expiry_time;
    }

    public void setMonthcard_expiry_time(long monthcard_expiry_time) {
        this.monthcard_expiry_time = monthcard_expiry_time;
    }

    /**
     * May return null, unlike most getters here, because the field has no initial value.
     */
    public String getMonthcard_surplus_number() {
        return monthcard_surplus_number;
    }

    public void setMonthcard_surplus_number(String monthcard_surplus_number) {
        this.monthcard_surplus_number = monthcard_surplus_number;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDuanyu() {
        return duanyu;
    }

    public void setDuanyu(String duanyu) {
        this.duanyu = duanyu;
    }

    public String getWeidu() {
        return weidu;
    }

    public void setWeidu(String weidu) {
        this.weidu = weidu;
    }

    /**
     * May return null for the same reason as getMonthcard_surplus_number.
     */
    public String getMembership_expiry_time() {
        return membership_expiry_time;
    }

    public void setMembership_expiry_time(String membership_expiry_time) {
        this.membership_expiry_time = membership_expiry_time;
    }

    /**
     * May return null until setIs_signin is called.
     */
    public String getIs_signin() {
        return is_signin;
    }

    public void setIs_signin(String is_signin) {
        this.is_signin = is_signin;
    }

    /**
     * Returns the field as stored; it starts as an empty string.
     */
    public String getDibao() {
        return dibao;
    }
}
