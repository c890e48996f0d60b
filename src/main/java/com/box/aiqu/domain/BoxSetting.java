/*
 * Holds one process-wide set of feature and status flags. Every value is stored as an unparsed
 * String, so callers compare text such as "1" themselves. Callers reach it through getInstance, so
 * a setter called in one place changes what every later getter sees.
 */
package com.box.aiqu.domain;

public class BoxSetting {
    private String is_usertg;
    private String isShowHeji;
    private String isShowWithdraw;
    private String packageName;
    private String vipboxstatus;
    private String isdkj;
    private String isShowOneKeyLogin;
    private String rcactivity;

    /**
     * Creates the instance on the first call and hands back that same object on every later call.
     */
    public static BoxSetting getInstance(){
        if (boxSetting == null){
            boxSetting = new BoxSetting();
        }
        return boxSetting;
    }
    /**
     * Stays null until getInstance runs for the first time. The object then lives for as long as
     * the class stays loaded.
     */
    private static BoxSetting boxSetting;

    /**
     * Private so that getInstance is the only way to obtain an object.
     */
    private BoxSetting(){}

    public String getIs_usertg() {
        return is_usertg;
    }

    /**
     * Stores the value exactly as passed, null included. No other field depends on it.
     */
    public void setIs_usertg(String is_usertg) {
        this.is_usertg = is_usertg;
    }

    public String getIsShowHeji() {
        return isShowHeji;
    }

    public void setIsShowHeji(String isShowHeji) {
        this.isShowHeji = isShowHeji;
    }

    public String getIsShowWithdraw() {
        return isShowWithdraw;
    }

    public void setIsShowWithdraw(String isShowWithdraw) {
        this.isShowWithdraw = isShowWithdraw;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVipboxstatus() {
        return vipboxstatus;
    }

    public void setVipboxstatus(String vipboxstatus) {
        this.vipboxstatus = vipboxstatus;
    }

    public String getIsdkj() {
        return isdkj;
    }

    public void setIsdkj(String isdkj) {
        this.isdkj = isdkj;
    }

    public String getIsShowOneKeyLogin() {
        return isShowOneKeyLogin;
    }

    public void setIsShowOneKeyLogin(String isShowOneKeyLogin) {
        this.isShowOneKeyLogin = isShowOneKeyLogin;
    }

    public String getRcactivity() {
        return rcactivity;
    }

    public void setRcactivity(String rcactivity) {
        this.rcactivity = rcactivity;
    }
}
