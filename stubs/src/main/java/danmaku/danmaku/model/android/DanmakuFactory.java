// Stand-in for the danmaku library's DanmakuFactory (danmaku.danmaku.model.android): makes items
// with the crossing time the context's scroll speed factor gives.
package danmaku.danmaku.model.android;

import danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {
    /** Crossing time of a scrolling item at speed factor 1. */
    static final long BASE_DURATION = 3800;

    public BaseDanmaku createDanmaku(int type, DanmakuContext context) {
        return new BaseDanmaku(type, (long) (BASE_DURATION * context.getScrollSpeedFactor()));
    }
}
