// Stand-in for the danmaku library's Danmakus (danmaku.danmaku.model.android): the set a parser
// hands over; the callers' parsers give no items (items are added to the view one by one).
package danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.List;

import danmaku.danmaku.model.BaseDanmaku;
import danmaku.danmaku.model.IDanmakus;

public class Danmakus implements IDanmakus {
    @Override
    public List<BaseDanmaku> getCollection() {
        // Always empty here; the library's Danmakus returns its items.
        return new ArrayList<BaseDanmaku>();
    }
}
