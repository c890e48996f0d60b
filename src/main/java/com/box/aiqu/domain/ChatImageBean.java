/*
 * Pairs an Android Bitmap with a String type; the bean only keeps a reference to the bitmap and
 * never copies or recycles it.
 */
package com.box.aiqu.domain;

import android.graphics.Bitmap;

public class ChatImageBean {
    private Bitmap bitmap;
    private String type;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
