// Stand-in for the danmaku library's BaseDanmakuParser (danmaku.danmaku.parser): a subclass turns
// its source into the items a DanmakuView starts with.
package danmaku.danmaku.parser;

import danmaku.danmaku.model.IDanmakus;

public abstract class BaseDanmakuParser {
    private IDanmakus danmakus;

    protected abstract IDanmakus parse();

    /** The parsed items; parse runs once. */
    public IDanmakus getDanmakus() {
        if (danmakus == null) {
            danmakus = parse();
        }
        return danmakus;
    }
}
