package com.elnedex.yuebaobao.ui.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** The chat room's pager (room, member list); with noScroll set it does not follow swipes. */
public class ChatRoomViewPager extends ViewPager {

    private boolean noScroll;

    public ChatRoomViewPager(Context context) {
        super(context);
    }

    public ChatRoomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }
}
