// Stand-in for DanmakuFlameMaster 0.9.x BaseDanmaku: one comment item and the fields the app sets.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_TOP = 5;

    public CharSequence text;
    public Object tag;
    public int padding;
    public byte priority;
    public boolean isLive;
    public float textSize;
    public int textColor;
    public int textShadowColor;
    public float paintWidth;
    public float paintHeight;

    private long time;

    public void setTime(long time) {
        this.time = time;
    }
}
