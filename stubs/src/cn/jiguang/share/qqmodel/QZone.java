// Stand-in for JShare (cn.jiguang.share) QZone: only the platform name is used.
package cn.jiguang.share.qqmodel;

public class QZone {

    public static final String Name = "QZone";
}
