// Stand-in for DanmakuFlameMaster 0.9.x DanmakuContext: display options and the item factory.
// Nothing is drawn by this stand-in, so the options are accepted and not kept.
package master.flame.danmaku.danmaku.model.android;

import java.util.Map;

public class DanmakuContext {

    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setDanmakuStyle(int style, float... values) {
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enable) {
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        return this;
    }

    public DanmakuContext setCacheStuffer(BaseCacheStuffer cacheStuffer, BaseCacheStuffer.Proxy proxy) {
        return this;
    }

    public DanmakuContext setMaximumLines(Map<Integer, Integer> pairs) {
        return this;
    }

    public DanmakuContext preventOverlapping(Map<Integer, Boolean> pairs) {
        return this;
    }

    public DanmakuContext setDanmakuMargin(int margin) {
        return this;
    }
}
