// Stand-in for DanmakuFlameMaster 0.9.x BaseDanmakuParser: the source of the initial items.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;

public abstract class BaseDanmakuParser {

    protected abstract IDanmakus parse();

    /**
     * Parses again on every call, where the library parses once and keeps the result.
     */
    public IDanmakus getDanmakus() {
        return parse();
    }
}
