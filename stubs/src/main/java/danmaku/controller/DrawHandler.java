// Stand-in for the danmaku library's DrawHandler (danmaku.controller): here only the home of the
// Callback through which DanmakuView reports its drawing.
package danmaku.controller;

import danmaku.danmaku.model.BaseDanmaku;
import danmaku.danmaku.model.DanmakuTimer;

public final class DrawHandler {

    /** What DanmakuView reports, always on the main thread. */
    public interface Callback {
        /** The view has its items and settings; start may be called now. */
        void prepared();

        /** Called once per drawn frame with the view's clock. */
        void updateTimer(DanmakuTimer timer);

        /** An item has just come on screen. */
        void danmakuShown(BaseDanmaku danmaku);

        /** Every item given so far has crossed the screen. */
        void drawingFinished();
    }

    private DrawHandler() {
    }
}
