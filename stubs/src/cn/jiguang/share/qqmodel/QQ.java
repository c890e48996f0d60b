// Stand-in for JShare (cn.jiguang.share) QQ: only the platform name is used.
package cn.jiguang.share.qqmodel;

public class QQ {

    public static final String Name = "QQ";
}
