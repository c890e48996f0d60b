// Stand-in for DanmakuFlameMaster 0.9.x DrawHandler: only its Callback, which DanmakuView calls
// (prepared() once prepare() is done; the drawing callbacks are not called, as nothing is drawn).
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {

    public interface Callback {
        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }
}
