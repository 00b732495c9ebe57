// Stand-in for the danmaku library's BaseDanmaku (danmaku.danmaku.model): one comment that crosses
// the screen. Made by DanmakuFactory; the caller fills in text, colours and size, sets its time
// and adds it to a DanmakuView. tag, userHash and userId are free for the caller's own use.
package danmaku.danmaku.model;

public class BaseDanmaku {
    /** Scrolls from right to left. */
    public static final int TYPE_SCROLL_RL = 1;

    public final int type;
    public CharSequence text;
    public Object tag;
    public int textColor;
    /** Colour of the outline drawn under the text with a stroke style; 0 for none. */
    public int textShadowColor;
    /** 0 for no underline. */
    public int underlineColor;
    /** 0 for no border. */
    public int borderColor;
    public float textSize;
    public int padding;
    public byte priority;
    public boolean isLive;
    public String userHash;
    public int userId;
    /** How long it takes to cross the screen, in milliseconds. */
    public long duration;
    /** Its measured size, set before it is first drawn. */
    public float paintWidth;
    public float paintHeight;
    private long time;

    public BaseDanmaku(int type, long duration) {
        this.type = type;
        this.duration = duration;
    }

    /** The point of the view's timeline at which it enters the screen. */
    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
