// Stand-in for the danmaku library's SimpleTextCacheStuffer (danmaku.danmaku.model.android): sizes
// an item by its text and draws it as one line: outline (with a stroke style), text, underline and
// border. Subclasses may replace any of the three drawing steps.
package danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import danmaku.danmaku.model.BaseDanmaku;

public class SimpleTextCacheStuffer extends BaseCacheStuffer {

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        String text = danmaku.text == null ? "" : danmaku.text.toString();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        danmaku.paintWidth = paint.measureText(text) + 2 * danmaku.padding;
        danmaku.paintHeight = metrics.descent - metrics.ascent + 2 * danmaku.padding;
    }

    public void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
        canvas.drawText(lineText, left, top, paint);
    }

    public void drawText(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top,
                         TextPaint paint, boolean fromWorkerThread) {
        canvas.drawText(lineText, left, top, paint);
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top,
                            boolean fromWorkerThread, AndroidDisplayer.DisplayerConfig displayerConfig) {
        String text = danmaku.text == null ? "" : danmaku.text.toString();
        TextPaint paint = displayerConfig.getPaint(danmaku);
        float x = left + danmaku.padding;
        float baseline = top + danmaku.padding - paint.ascent();
        if (displayerConfig.hasStroke()) {
            drawStroke(danmaku, text, canvas, x, baseline, displayerConfig.getStrokePaint(danmaku));
        }
        drawText(danmaku, text, canvas, x, baseline, paint, fromWorkerThread);
        Paint line = new Paint();
        if (danmaku.underlineColor != 0) {
            line.setColor(danmaku.underlineColor);
            float y = top + danmaku.paintHeight - 1;
            canvas.drawLine(left, y, left + danmaku.paintWidth, y, line);
        }
        if (danmaku.borderColor != 0) {
            line.setColor(danmaku.borderColor);
            line.setStyle(Paint.Style.STROKE);
            canvas.drawRect(left, top, left + danmaku.paintWidth, top + danmaku.paintHeight, line);
        }
    }
}
