// Stand-in for the danmaku library's DanmakuContext (danmaku.danmaku.model.android): the settings a
// DanmakuView draws with, set through chained calls, and the factory that makes its items.
package danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

public class DanmakuContext {
    /** No outline behind the text. */
    public static final int STYLE_NONE = 0;
    /** An outline of width values[0] in the item's textShadowColor. */
    public static final int STYLE_STROKEN = 2;

    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    private int style = STYLE_NONE;
    private float strokeWidth;
    private boolean duplicateMergingEnabled;
    private float scrollSpeedFactor = 1f;
    private float scaleTextSize = 1f;
    private BaseCacheStuffer cacheStuffer = new SimpleTextCacheStuffer();
    private BaseCacheStuffer.Proxy cacheStufferProxy;
    private final Map<Integer, Integer> maximumLines = new HashMap<Integer, Integer>();
    private final Map<Integer, Boolean> overlappingPrevented = new HashMap<Integer, Boolean>();
    private int danmakuMargin;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /**
     * Only STYLE_STROKEN changes the drawing in this stub; the library's shadow and projection
     * styles, which also read values, give plain text here.
     */
    public DanmakuContext setDanmakuStyle(int style, float... values) {
        this.style = style;
        this.strokeWidth = values != null && values.length > 0 ? values[0] : 0;
        return this;
    }

    /** When enabled, an item whose text is already on screen is left out. */
    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        duplicateMergingEnabled = enabled;
        return this;
    }

    /** Multiplies the time an item takes to cross the screen. */
    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        scaleTextSize = scale;
        return this;
    }

    public DanmakuContext setCacheStuffer(BaseCacheStuffer stuffer, BaseCacheStuffer.Proxy proxy) {
        cacheStuffer = stuffer;
        cacheStufferProxy = proxy;
        return this;
    }

    /** Most lanes per item type; a missing entry or 0 means as many as fit. */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> lines) {
        maximumLines.clear();
        if (lines != null) {
            maximumLines.putAll(lines);
        }
        return this;
    }

    /** Item types that wait for a free lane instead of drawing over another item. */
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> types) {
        overlappingPrevented.clear();
        if (types != null) {
            overlappingPrevented.putAll(types);
        }
        return this;
    }

    /** Space between lanes, in pixels. */
    public DanmakuContext setDanmakuMargin(int margin) {
        danmakuMargin = margin;
        return this;
    }

    public int getStyle() {
        return style;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public boolean isDuplicateMergingEnabled() {
        return duplicateMergingEnabled;
    }

    public float getScrollSpeedFactor() {
        return scrollSpeedFactor;
    }

    public float getScaleTextSize() {
        return scaleTextSize;
    }

    public BaseCacheStuffer getCacheStuffer() {
        return cacheStuffer;
    }

    public BaseCacheStuffer.Proxy getCacheStufferProxy() {
        return cacheStufferProxy;
    }

    public int getMaximumLines(int type) {
        Integer lines = maximumLines.get(type);
        return lines == null ? 0 : lines;
    }

    public boolean isOverlappingPrevented(int type) {
        return Boolean.TRUE.equals(overlappingPrevented.get(type));
    }

    public int getDanmakuMargin() {
        return danmakuMargin;
    }
}
