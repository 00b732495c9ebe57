// Stand-in for the danmaku library's Danmakus (danmaku.danmaku.model.android): a list of items kept
// in time order.
package danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.List;

import danmaku.danmaku.model.BaseDanmaku;
import danmaku.danmaku.model.IDanmakus;

public class Danmakus implements IDanmakus {
    private final List<BaseDanmaku> items = new ArrayList<BaseDanmaku>();

    @Override
    public synchronized boolean addItem(BaseDanmaku item) {
        int index = items.size();
        while (index > 0 && items.get(index - 1).getTime() > item.getTime()) {
            index--;
        }
        items.add(index, item);
        return true;
    }

    @Override
    public synchronized int size() {
        return items.size();
    }

    @Override
    public synchronized List<BaseDanmaku> getCollection() {
        return new ArrayList<BaseDanmaku>(items);
    }
}
