// Stand-in for DanmakuFlameMaster 0.9.x DanmakuTimer: the type that DrawHandler.Callback.updateTimer takes.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
}
