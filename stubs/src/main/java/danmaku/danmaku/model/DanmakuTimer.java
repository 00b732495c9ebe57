// Stand-in for the danmaku library's DanmakuTimer (danmaku.danmaku.model): the clock of a
// DanmakuView, in milliseconds of its timeline.
package danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;

    /** Moves the clock to curr and returns how far it moved. */
    public long update(long curr) {
        long delta = curr - currMillisecond;
        currMillisecond = curr;
        return delta;
    }
}
