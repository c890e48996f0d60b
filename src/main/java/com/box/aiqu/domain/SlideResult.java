/*
 * Holds one banner slide's picture and game id as strings, filled by field name.
 */
package com.box.aiqu.domain;

/**
 * One banner slide. The slide endpoints reply with a plain list of these.
 */
public class SlideResult {
    /**
     * Picture address as text. null when missing.
     */
    private String slide_pic;
    // Game id; null or "0" when the slide opens no game.
    private String gid;

    public String getSlide_pic() {
        return slide_pic;
    }

    public String getGid() {
        return gid;
    }
}
