/*
 * Carries two strings, a and b, and a CBean c that groups seven settings, every one held as a
 * String. Nothing here parses these values or gives them defaults, so callers read them through
 * getC and then each getter.
 */
package com.box.aiqu.domain;

public class BoxSettingResult {
    private String a;
    private String b;
    /**
     * Null until set, so reading any setting through getC() first needs a null check on c.
     */
    private CBean c;

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getB() {
        return b;
    }

    public void setB(String b) {
        this.b = b;
    }

    public CBean getC() {
        return c;
    }

    public void setC(CBean c) {
        this.c = c;
    }

    public static class CBean {
        /**
         * Each flag is a String, not a boolean, and its on and off values are not fixed in this
         * class, so tests should use equals on the expected text and expect null when a flag was
         * never set.
         */
        private String is_usertg;
        private String isdkj;
        private String isShowHeji;
        private String isShowWithdraw;
        private String vipboxstatus;
        private String isShowOneKeyLogin;
        private String rcactivity;

        public String getIs_usertg() {
            return is_usertg;
        }

        public void setIs_usertg(String is_usertg) {
            this.is_usertg = is_usertg;
        }

        public String getIsdkj() {
            return isdkj;
        }

        public void setIsdkj(String isdkj) {
            this.isdkj = isdkj;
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

        public String getVipboxstatus() {
            return vipboxstatus;
        }

        public void setVipboxstatus(String vipboxstatus) {
            this.vipboxstatus = vipboxstatus;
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
}
