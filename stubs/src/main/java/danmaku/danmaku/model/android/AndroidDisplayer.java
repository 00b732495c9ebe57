// Stand-in for the danmaku library's AndroidDisplayer (danmaku.danmaku.model.android): the paints
// an item is measured and drawn with, from the context's settings, and the drawing of one item at
// its place on a canvas through the context's stuffer.
package danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import danmaku.danmaku.model.BaseDanmaku;

public class AndroidDisplayer {

    /** The paints for one item: text in its colour and size, outline in its shadow colour. */
    public static class DisplayerConfig {
        private final DanmakuContext context;
        private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        private final TextPaint strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        DisplayerConfig(DanmakuContext context) {
            this.context = context;
            strokePaint.setStyle(Paint.Style.STROKE);
        }

        public boolean hasStroke() {
            return context.getStyle() == DanmakuContext.STYLE_STROKEN && context.getStrokeWidth() > 0;
        }

        public TextPaint getPaint(BaseDanmaku danmaku) {
            paint.setTextSize(danmaku.textSize * context.getScaleTextSize());
            paint.setColor(danmaku.textColor);
            return paint;
        }

        public Paint getStrokePaint(BaseDanmaku danmaku) {
            strokePaint.setTextSize(danmaku.textSize * context.getScaleTextSize());
            strokePaint.setStrokeWidth(context.getStrokeWidth());
            strokePaint.setColor(danmaku.textShadowColor);
            return strokePaint;
        }
    }

    private final DanmakuContext context;
    private final DisplayerConfig config;

    public AndroidDisplayer(DanmakuContext context) {
        this.context = context;
        this.config = new DisplayerConfig(context);
    }

    public void measure(BaseDanmaku danmaku) {
        context.getCacheStuffer().measure(danmaku, config.getPaint(danmaku), false);
    }

    public void draw(BaseDanmaku danmaku, Canvas canvas, float x, float y) {
        int saved = canvas.save();
        canvas.translate(x, y);
        context.getCacheStuffer().drawDanmaku(danmaku, canvas, 0, 0, false, config);
        canvas.restoreToCount(saved);
    }
}
