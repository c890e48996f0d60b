// Stand-in for DanmakuFlameMaster 0.9.x DanmakuView: a plain View that keeps the danmaku items
// and the play state (prepared, started, paused, shown) and draws nothing.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {

    private Danmakus danmakus = new Danmakus();
    private DrawHandler.Callback callback;
    private OnDanmakuClickListener clickListener;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private long playedTime;
    private long resumedAt;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the parser's items, then reports prepared() on the main thread. */
    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        IDanmakus initial = parser == null ? null : parser.getDanmakus();
        // Keeps only a Danmakus result; any other IDanmakus leaves the view empty, though the
        // library takes any IDanmakus.
        danmakus = initial instanceof Danmakus ? (Danmakus) initial : new Danmakus();
        new Handler(Looper.getMainLooper()).post(() -> {
            prepared = true;
            if (callback != null) callback.prepared();
        });
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public void start() {
        started = true;
        paused = false;
        playedTime = 0;
        resumedAt = SystemClock.uptimeMillis();
    }

    @Override
    public void pause() {
        if (started && !paused) playedTime += SystemClock.uptimeMillis() - resumedAt;
        paused = true;
    }

    @Override
    public void resume() {
        if (paused) resumedAt = SystemClock.uptimeMillis();
        paused = false;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(INVISIBLE);
    }

    @Override
    public void release() {
        danmakus.clear();
        prepared = false;
        started = false;
        paused = false;
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        danmakus.addItem(item);
    }

    @Override
    public void removeAllDanmakus(boolean isClearDanmakusOnScreen) {
        // The flag is ignored and every item goes; in the library, false keeps the items already
        // on screen.
        danmakus.clear();
    }

    @Override
    public void clearDanmakusOnScreen() {
        // Empties the whole list, while the library removes only the items now on screen.
        danmakus.clear();
    }

    /** Play time in ms since start(), without the paused spans. */
    @Override
    public long getCurrentTime() {
        if (!started) return 0;
        return paused ? playedTime : playedTime + SystemClock.uptimeMillis() - resumedAt;
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** Items are not drawn, so a tap is reported as a tap on the view. */
    @Override
    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        clickListener = listener;
        setOnClickListener(listener == null ? null : v -> clickListener.onViewClick(this));
    }

    @Override
    public void showFPS(boolean show) {
    }

    @Override
    public void enableDanmakuDrawingCache(boolean enable) {
    }
}
