/*
 * Read-only pair of a video id and the user's like flag, both strings.
 */
package com.box.aiqu.domain;

/**
 * Like state of one video for the user. The endpoint replies with a plain list of these.
 */
public class VideoGoodResult {
    private String id;
    private String selfGood;

    public String getId() {
        return id;
    }

    public String getSelfGood() {
        return selfGood;
    }
}
