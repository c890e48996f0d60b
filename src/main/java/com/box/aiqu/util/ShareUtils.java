/*
 * Shares a web-page link. doShare builds, in code, a bottom sheet of platform buttons plus a
 * cancel row; tapping a button dismisses the sheet and shares the url given to the constructor.
 * doSingleShare skips the sheet and shares the invite link for a uid. Both end in share, which
 * fills ShareParams, maps the type code to a platform name and registers a listener. That listener
 * logs each outcome, then posts toasts and the success callback to the main looper, whatever
 * thread JShare reports on.
 */
package com.box.aiqu.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.network.HttpUrl;

import java.util.HashMap;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

/**
 * 通过极光分享（JShare）分享网页链接。
 * 分享类型：1 微信，2 朋友圈，4 QQ，5 QQ空间；成功时以该类型回调 ShareResult。
 */
public class ShareUtils {
    /**
     * Parallel arrays: TYPES[i] is the code shared for the button labelled NAMES[i], so both must
     * keep the same length and order.
     */
    private static final int[] TYPES = {1, 2, 4, 5};
    private static final String[] NAMES = {"微信", "朋友圈", "QQ", "QQ空间"};

    /**
     * Used for building views, reading colours and showing toasts; it must be able to host a
     * Dialog, such as an Activity.
     */
    private Context context;
    /**
     * Only doShare reads this field; doSingleShare builds its own link.
     */
    private String url;

    public interface ShareResult {
        void shareSuccess(int type);
    }

    public ShareUtils(Context context) {
        this.context = context;
    }

    /**
     * @param url 分享出去的链接
     */
    public ShareUtils(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /**
     * 底部弹出平台选择框，选中后分享 url。
     */
    public void doShare(final String title, final String text, final String imageUrl, final ShareResult result) {
        // The DialogBottom style, plus the window settings applied after show, turns this into a
        // full-width sheet pinned to the bottom of the screen.
        final Dialog dialog = new Dialog(context, R.style.DialogBottom);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int padding = DimensionUtil.dpToPx(context, 16);
        for (int i = 0; i < TYPES.length; i++) {
            // Copied into a final local so that each click listener captures its own type code,
            // not the loop index.
            final int type = TYPES[i];
            TextView item = new TextView(context);
            item.setText(NAMES[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, padding, 0, padding);
            item.setTextColor(context.getResources().getColor(R.color.common_black));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed before sharing starts, so it does not stay on screen
                    // while the share runs.
                    dialog.dismiss();
                    share(type, url, title, text, imageUrl, result);
                }
            });
            // Zero width with weight 1 splits the row evenly, so each of the four buttons takes a
            // quarter.
            row.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, padding, 0, padding);
        cancel.setTextColor(context.getResources().getColor(R.color.common_text_gray_m));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.addView(cancel);
        dialog.setContentView(root);
        dialog.show();
        // Set after show: MATCH_PARENT replaces the Dialog's default window width, so the sheet
        // spans the screen.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * 直接分享到 shareType 对应的平台，分享链接为该用户的邀请页。
     */
    public void doSingleShare(String uid, int shareType, String title, String text, String imageUrl, ShareResult result) {
        // The link is HttpUrl.SHARE_URL with uid appended directly, with no separator added.
        share(shareType, HttpUrl.SHARE_URL + uid, title, text, imageUrl, result);
    }

    private void share(final int type, String link, String title, String text, String imageUrl, final ShareResult result) {
        ShareParams shareParams = new ShareParams();
        shareParams.setTitle(title);
        shareParams.setText(text);
        // Always a web-page share: the title, text, image URL and link are sent together, and no
        // other share type is used.
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setUrl(link);
        shareParams.setImageUrl(imageUrl);
        JShareInterface.share(platformOf(type), shareParams, new PlatActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtils.e("分享成功");
                // result is called only on success; errors and cancels show only a toast.
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        Util.toast(context, "分享成功");
                        if (result != null) {
                            result.shareSuccess(type);
                        }
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, int i1, Throwable throwable) {
                LogUtils.e("分享错误");
                toastOnMain("分享错误");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtils.e("分享取消");
                toastOnMain("分享取消");
            }
        });
    }

    /**
     * Codes other than 2, 4 and 5, including 1, fall through to the default and share to WeChat.
     */
    private static String platformOf(int type) {
        switch (type) {
            case 2:
                return WechatMoments.Name;
            case 4:
                return QQ.Name;
            case 5:
                return QZone.Name;
            default:
                return Wechat.Name;
        }
    }

    private void toastOnMain(final String msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Util.toast(context, msg);
            }
        });
    }

    /**
     * Makes a fresh Handler on the main looper each call; the posted work runs later, after the
     * current callback returns.
     */
    private static void runOnMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
