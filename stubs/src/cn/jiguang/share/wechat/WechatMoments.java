// Stand-in for JShare (cn.jiguang.share) WechatMoments: only the platform name is used.
package cn.jiguang.share.wechat;

public class WechatMoments {

    public static final String Name = "WechatMoments";
}
