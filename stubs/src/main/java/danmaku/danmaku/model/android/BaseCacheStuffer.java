// Stand-in for the danmaku library's BaseCacheStuffer (danmaku.danmaku.model.android): measures and
// draws one item. left and top are the item's own corner; DanmakuView moves the canvas there.
package danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.text.TextPaint;

import danmaku.danmaku.model.BaseDanmaku;

public abstract class BaseCacheStuffer {

    /** Told before an item is first drawn and after it has left the screen. */
    public interface Proxy {
        void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        void releaseResource(BaseDanmaku danmaku);
    }

    /** Sets danmaku.paintWidth and paintHeight. */
    public abstract void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread);

    public abstract void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top,
                                     boolean fromWorkerThread, AndroidDisplayer.DisplayerConfig displayerConfig);
}
