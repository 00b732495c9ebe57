package com.elnedex.yuebaobao.eventbus;

public class EventDynamic {

    /**
     * 1.新增动态
     * 2.删除动态
     * 3.点赞动态
     * 4.取消点赞
     * 5.动态评论
     * 6.动态评论回复
     *
     */

    public int type;
    /**
     * Counts default to 0; type also defaults to 0, which matches none of the codes 1 to 6 above.
     */
    public int commentNum;
    public int headNum;
    public String dynamicId;
}
