/*
 * Pairs an int flag with a path string; the only constructor takes both, so Java adds no
 * no-argument constructor and every instance starts with both set.
 */
package com.box.aiqu.domain;

public class DealsellPhotoBean {
    private int flag;
    private String path;

    public DealsellPhotoBean(int flag, String path) {
        this.flag = flag;
        this.path = path;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
