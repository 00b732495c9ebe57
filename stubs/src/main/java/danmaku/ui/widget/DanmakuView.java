// Stand-in for the danmaku library's DanmakuView (danmaku.ui.widget): a view with its own clock
// that scrolls items from right to left across it. An item enters when the clock reaches its time
// and takes the item's duration to cross; it gets the first lane whose last item has fully come in
// (lanes limited by the context's maximum lines). Where no lane is free it waits if overlapping is
// prevented for its type, else it takes the lane with the most room. Drawing goes through the
// context's cache stuffer, and the callback hears of each frame, each item shown, and the end.
package danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import danmaku.controller.DrawHandler;
import danmaku.danmaku.model.BaseDanmaku;
import danmaku.danmaku.model.DanmakuTimer;
import danmaku.danmaku.model.android.AndroidDisplayer;
import danmaku.danmaku.model.android.DanmakuContext;
import danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {

    /** An item on screen and the lane it runs in. */
    private static final class Shown {
        final BaseDanmaku item;
        final int lane;

        Shown(BaseDanmaku item, int lane) {
            this.item = item;
            this.lane = lane;
        }
    }

    /** Items not on screen yet, in time order. */
    private final List<BaseDanmaku> pending = new ArrayList<BaseDanmaku>();
    private final List<Shown> shown = new ArrayList<Shown>();
    private final DanmakuTimer timer = new DanmakuTimer();
    private final Paint fpsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DrawHandler.Callback callback;
    private DanmakuContext config;
    private AndroidDisplayer displayer;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private boolean hadItems;
    private boolean showFps;
    private long clockBase;
    private long pausedAt;
    private float laneHeight;
    private long fpsWindowStart;
    private int fpsFrames;
    private int fps;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        fpsPaint.setColor(Color.GREEN);
        fpsPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** Takes the parser's items and the settings; the callback hears prepared() once ready. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        config = context;
        displayer = new AndroidDisplayer(context);
        for (BaseDanmaku item : parser.getDanmakus().getCollection()) {
            queue(item);
        }
        prepared = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (prepared && callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void showFPS(boolean show) {
        showFps = show;
        invalidate();
    }

    public void enableDanmakuDrawingCache(boolean enable) {
        // In this stub this switches only the View's own drawing cache, where the library switches
        // its own cache of pre-drawn items.
        setDrawingCacheEnabled(enable);
    }

    /** Starts the clock at 0. */
    public void start() {
        start(0);
    }

    /** Starts the clock at position (milliseconds of the timeline). */
    public void start(long position) {
        clockBase = SystemClock.uptimeMillis() - position;
        started = true;
        paused = false;
        invalidate();
    }

    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        return paused ? pausedAt : SystemClock.uptimeMillis() - clockBase;
    }

    public void pause() {
        if (started && !paused) {
            pausedAt = getCurrentTime();
            paused = true;
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void resume() {
        if (paused) {
            clockBase = SystemClock.uptimeMillis() - pausedAt;
            paused = false;
            invalidate();
        }
    }

    /** Shows the items again; the clock has kept running while hidden. */
    public void show() {
        setVisibility(VISIBLE);
        invalidate();
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }

    public void addDanmaku(BaseDanmaku item) {
        queue(item);
        invalidate();
    }

    private void queue(BaseDanmaku item) {
        int index = pending.size();
        while (index > 0 && pending.get(index - 1).getTime() > item.getTime()) {
            index--;
        }
        pending.add(index, item);
    }

    /** Stops the clock and drops every item. */
    public void stop() {
        started = false;
        paused = false;
        for (BaseDanmaku item : pending) {
            release(item);
        }
        pending.clear();
        for (Shown s : shown) {
            release(s.item);
        }
        shown.clear();
        invalidate();
    }

    /** Stops and forgets the settings; prepare is needed before the view is used again. */
    public void release() {
        stop();
        prepared = false;
        callback = null;
    }

    private void release(BaseDanmaku item) {
        if (config != null && config.getCacheStufferProxy() != null) {
            config.getCacheStufferProxy().releaseResource(item);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pause();
    }

    private float xOf(BaseDanmaku item, long now) {
        float progress = item.duration <= 0 ? 1f : (now - item.getTime()) / (float) item.duration;
        return getWidth() - progress * (getWidth() + item.paintWidth);
    }

    /** The lane for item, or -1 to wait. */
    private int pickLane(BaseDanmaku item, long now) {
        int fit = Math.max(1, (int) (getHeight() / laneHeight));
        int max = config.getMaximumLines(item.type);
        int lanes = max > 0 ? Math.min(max, fit) : fit;
        float[] room = new float[lanes];
        for (int i = 0; i < lanes; i++) {
            room[i] = getWidth();
        }
        for (Shown s : shown) {
            if (s.lane < lanes) {
                float right = xOf(s.item, now) + s.item.paintWidth + config.getDanmakuMargin();
                room[s.lane] = Math.min(room[s.lane], getWidth() - right);
            }
        }
        int best = 0;
        for (int i = 0; i < lanes; i++) {
            if (room[i] >= 0) {
                return i;
            }
            if (room[i] > room[best]) {
                best = i;
            }
        }
        return config.isOverlappingPrevented(item.type) ? -1 : best;
    }

    private boolean textOnScreen(BaseDanmaku item) {
        if (item.text == null) {
            return false;
        }
        String text = item.text.toString();
        for (Shown s : shown) {
            if (s.item.text != null && text.equals(s.item.text.toString())) {
                return true;
            }
        }
        return false;
    }

    private void bringInDueItems(long now) {
        List<BaseDanmaku> entered = new ArrayList<BaseDanmaku>();
        Iterator<BaseDanmaku> it = pending.iterator();
        while (it.hasNext()) {
            BaseDanmaku item = it.next();
            if (item.getTime() > now) {
                break;
            }
            if (now - item.getTime() >= item.duration
                    || (config.isDuplicateMergingEnabled() && textOnScreen(item))) {
                it.remove();
                release(item);
                continue;
            }
            if (item.paintWidth == 0 && item.paintHeight == 0) {
                displayer.measure(item);
            }
            laneHeight = Math.max(laneHeight, Math.max(1f, item.paintHeight + config.getDanmakuMargin()));
            int lane = pickLane(item, now);
            if (lane < 0) {
                continue;
            }
            it.remove();
            if (config.getCacheStufferProxy() != null) {
                config.getCacheStufferProxy().prepareDrawing(item, false);
            }
            shown.add(new Shown(item, lane));
            entered.add(item);
            hadItems = true;
        }
        for (BaseDanmaku item : entered) {
            if (callback != null) {
                callback.danmakuShown(item);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started || config == null || getWidth() == 0) {
            return;
        }
        long now = getCurrentTime();
        timer.update(now);
        if (callback != null) {
            callback.updateTimer(timer);
        }
        bringInDueItems(now);
        Iterator<Shown> it = shown.iterator();
        while (it.hasNext()) {
            Shown s = it.next();
            float x = xOf(s.item, now);
            if (x + s.item.paintWidth < 0) {
                it.remove();
                release(s.item);
                continue;
            }
            displayer.draw(s.item, canvas, x, s.lane * laneHeight);
        }
        if (showFps) {
            fpsFrames++;
            long clock = SystemClock.uptimeMillis();
            if (clock - fpsWindowStart >= 1000) {
                fps = fpsFrames;
                fpsFrames = 0;
                fpsWindowStart = clock;
            }
            canvas.drawText("fps " + fps, 8, getHeight() - 8, fpsPaint);
        }
        if (shown.isEmpty() && pending.isEmpty()) {
            if (hadItems) {
                hadItems = false;
                if (callback != null) {
                    callback.drawingFinished();
                }
            }
        } else if (!paused) {
            postInvalidateOnAnimation();
        }
    }
}
