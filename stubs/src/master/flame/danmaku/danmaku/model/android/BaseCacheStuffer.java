// Stand-in for DanmakuFlameMaster 0.9.x BaseCacheStuffer: base of the item drawers, with the
// Proxy the app passes to DanmakuContext.setCacheStuffer (never called, as nothing is drawn).
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public abstract class BaseCacheStuffer {

    public static abstract class Proxy {

        public abstract void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        public abstract void releaseResource(BaseDanmaku danmaku);
    }
}
