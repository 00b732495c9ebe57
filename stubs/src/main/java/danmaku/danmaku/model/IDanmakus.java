// Stand-in for the danmaku library's IDanmakus (danmaku.danmaku.model): a set of items, as a
// parser hands them to DanmakuView.
package danmaku.danmaku.model;

import java.util.List;

public interface IDanmakus {
    /** The items, ordered by their time. */
    List<BaseDanmaku> getCollection();
}
