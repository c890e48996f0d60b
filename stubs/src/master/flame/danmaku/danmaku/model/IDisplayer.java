// Stand-in for DanmakuFlameMaster 0.9.x IDisplayer: the style constants.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {

    int DANMAKU_STYLE_STROKEN = 2;
}
