// Stand-in for JShare (cn.jiguang.share) ShareParams: what to share.
package cn.jiguang.share.android.api;

import android.graphics.Bitmap;

/**
 * Unlike JShare's ShareParams, this stub has no getters, so set values are never read.
 */
public class ShareParams {

    private String title;
    private String text;
    private int shareType;
    private String url;
    private Bitmap imageData;
    private String imageUrl;
    private int scence;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /** WeChat target: 0 chat, 1 moments. */
    public void setScence(int scence) {
        this.scence = scence;
    }
}
