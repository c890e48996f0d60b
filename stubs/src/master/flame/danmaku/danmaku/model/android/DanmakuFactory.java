// Stand-in for DanmakuFlameMaster 0.9.x DanmakuFactory: makes new danmaku items.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {

    /**
     * Ignores the type and always returns a plain item, where the library builds a different item
     * class for each type.
     */
    public BaseDanmaku createDanmaku(int type) {
        return new BaseDanmaku();
    }
}
