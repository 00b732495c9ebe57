package com.elnedex.yuebaobao.eventbus;

/**
 * A comment on an order appraisal changed: type 0 one was added, 1 one was deleted.
 */
public class EventCommentDetail {
    public int type;
    public String orderAppraiseId;
}
