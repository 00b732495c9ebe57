/*
 * A vertical LinearLayout whose head view scrolls away until only a strip of mStickHeight stays
 * visible. After that, drags and flings go to inner content through ScrollableLayoutHelper.
 * onMeasure makes the layout taller by the scroll range, so the content fills the screen once the
 * head is scrolled off. dispatchTouchEvent follows each gesture: it decides the direction once the
 * finger passes the touch slop, scrolls the layout itself on vertical drags, and starts a Scroller
 * fling on release. computeScroll then drives that fling, and scrollTo clamps every position,
 * records it in mCurrentY and notifies the listener.
 */
package com.elnedex.yuebaobao.ui.view.home_view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.elnedex.yuebaobao.R;

public class ScrollableLayout extends LinearLayout {

    // View当前的Y轴滚动坐标
    private int mCurrentY;

    //当前SDK版本
    private int mSdkVersion;
    /**
     * 最小的可滚动距离
     */
    private int mMinScrollY = 0;
    /**
     * 最大的可滚动距离
     */
    private int mMaxScrollY = 0;

    //根据点击事件序列，判断上次发生点击事件的坐标
    private float mLastX;
    private float mLastY;
    //自定义的ScrollableLayoutHelper类，该类中定义的是一些滚动业务的处理
    private ScrollableLayoutHelper mHelper;
    private Scroller mScroller;
    /**
     * Pixels a finger must move before a gesture counts as a drag; both the direction check and
     * the release check compare against it.
     */
    private int mTouchSlop;
    private int mMinFlingVelocity;
    private int mMaxFlingVelocity;
    //头部View
    private View mHeadView;
    //子视图中的ViewPager
    private ViewPager mViewPager;
    //粘性高度
    private int mStickHeight;
    //头部View的高度
    private int mHeadHeight;
    // 自定义的OnScrollListener回调接口
    private OnScrollListener mScrollListener;

    private float mDownX;
    private float mDownY;

    //为false时表示当前为明显的竖直方向手势
    private boolean mVerticalGesture;

    private int mSystemBarHeight;
    private int mTitleBarHeight;

    /**
     * Pixel threshold on raw vertical travel used to set mVerticalGesture; changed through
     * setScrollMinY.
     */
    private int mScrollMinY = 10;

    private boolean mHandled;

    private VelocityTracker mVelocityTracker;
    /**
     * True when ACTION_DOWN landed on the part of the head still on screen; decides whether
     * children get a cancel on release.
     */
    private boolean mInHeadArea;

    private float mDownRawY;
    private float mDownRawX;
    private float mRawX;
    private float mRawY;

    private float mDeltaX;
    private float mDeltaY;

    private int mStartScrollY;
    /**
     * mDirectionPending stays true until one axis passes the slop; mVerticalAllowed then stays
     * fixed for the rest of the gesture.
     */
    private boolean mDirectionPending;
    private boolean mVerticalAllowed;

    /**
     * Direction of the running fling; computeScroll handles UP by absolute positions and DOWN by
     * per-frame deltas.
     */
    private ScrollDirection mFlingDirection;
    /**
     * Scroller Y of the previous frame; the DOWN branch of computeScroll moves by the difference
     * from it.
     */
    private int mLastFlingY;
    private Context mContext;

    //自定义的滚动回调接口
    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    //滑动的方向，上（UP）或者下（DOWN）
    enum ScrollDirection {
        UP,
        DOWN
    }

    //设置滚动接口
    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    //获取Helper类
    public ScrollableLayoutHelper getHelper() {
        return mHelper;
    }

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mHelper = new ScrollableLayoutHelper();
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        //获取认定为滑动的最小距离
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        mSdkVersion = Build.VERSION.SDK_INT;
        //设置竖直方向为主要滚动方向
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Example: head 600, stick 150, parent gives 1920. Max scroll is 450 and the layout is
     * measured at exactly 2370, so after scrolling 450 the content below the head is 1770 tall,
     * which equals the 1920 − 150 left under the stuck strip.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mHeadView != null) {
            //测量头部
            measureChildWithMargins(mHeadView, widthMeasureSpec, 0, 0, 0);
            //设置mMaxScrollY 最大可滚动高度
            mMaxScrollY = mHeadView.getMeasuredHeight() - mStickHeight;
            mHeadHeight = mHeadView.getMeasuredHeight();
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                    MeasureSpec.getSize(heightMeasureSpec) + mMaxScrollY, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    //设置头部视图
    public void setHeadView(View headView) {
        mHeadView = headView;
        requestLayout();
    }

    @Override
    protected void onFinishInflate() {
        if (mHeadView != null && !mHeadView.isClickable()) {
            mHeadView.setClickable(true);
        }
        //获取该ScrollLayout的子视图的数量
        int cnt = getChildCount();
        // If several direct children are ViewPagers, the last one is kept.
        for (int i = 0; i < cnt; i++) {
            //循环判断，如果某个子View实例化的是ViewPager，则设置mViewPager为获取的View
            View view = getChildAt(i);
            if (view != null && view instanceof ViewPager) {
                mViewPager = (ViewPager) view;
            }
        }
        super.onFinishInflate();
    }

    //在事件分发中进行事件处理
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Event coordinates here are relative to this view's bounds and do not include its own
        // scroll, so getScrollY() is added wherever content positions matter.
        float x = ev.getX();
        float y = ev.getY();

        //滑动的水平与竖直方向的差值
        int dx = (int) Math.abs(x - mDownX);
        int dy = (int) Math.abs(y - mDownY);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mHandled = false;
                mVerticalGesture = false;
                mDownRawX = ev.getRawX();
                mDownRawY = ev.getRawY();
                mDirectionPending = true;
                mVerticalAllowed = true;
                mDownX = x;
                mDownY = y;
                mLastX = x;
                mLastY = y;
                // Adding scrollY turns the touch into a content coordinate: with scroll 300 and y
                // 200, content y is 500, inside a 600-pixel head.
                mStartScrollY = getScrollY();
                updateInHeadArea((int) y, mHeadHeight, getScrollY());
                resetVelocityTracker();
                mVelocityTracker.addMovement(ev);
                // Stops a running fling so the finger takes over at the current position.
                mScroller.forceFinished(true);
                break;

            case MotionEvent.ACTION_MOVE:
                if (!mHandled) {
                    //初始化VelocityTracker,并添加事件序列
                    ensureVelocityTracker();
                    mVelocityTracker.addMovement(ev);
                    // Positive when the finger moves up: last 500, now 480 gives 20, and
                    // scrollBy(0, 20) pushes the head up.
                    float deltaY = mLastY - y;

                    //判定是否为滑动操作
                    if (mDirectionPending) {
                        // 更倾向于横向操作
                        if (dx > mTouchSlop && dx > dy) {
                            mDirectionPending = false;
                            mVerticalAllowed = false;
                            // 更倾向于纵向操作
                        } else if (dy > mTouchSlop && dy > dx) {
                            mDirectionPending = false;
                            mVerticalAllowed = true;
                        }
                    }
                    // Once the layout reaches max scroll, it only moves again while the helper
                    // reports top, so the inner content scrolls before the head comes back.
                    if (mVerticalAllowed &&
                            //滑动条件，滑动距离大于认定滑动的最小距离，并且竖直位移大于水平位移
                            (dy > mTouchSlop && dy > dx) &&
                            //ScrollLayout滚动条件，尚未滚动到最大可滚动距离，或者内部内容已处于顶部
                            (!isAtMaxScroll() || mHelper.isTop())) {

                        if (mViewPager != null) {
                            //当前滑动条件满足，阻止父类View拦截触摸事件
                            mViewPager.requestDisallowInterceptTouchEvent(true);
                        }
                        //通知该ScrollLayout可以进行滚动 （重要）
                        scrollBy(0, (int) (deltaY + 0.5));
                    }

                    mLastX = x;
                    mLastY = y;
                    mRawX = ev.getRawX();
                    mRawY = ev.getRawY();
                    // Raw screen coordinates are used because they do not shift while the layout
                    // scrolls under the finger.
                    mDeltaX = (int) (mRawX - mDownRawX);
                    mDeltaY = (int) (mRawY - mDownRawY);

                    //竖直位移超过最小距离且明显大于水平位移时，视为竖直手势
                    if (Math.abs(mDeltaY) > mScrollMinY && Math.abs(mDeltaY) * 0.3 > Math.abs(mDeltaX)) {
                        mVerticalGesture = false;
                    } else {
                        mVerticalGesture = true;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                //如果竖直方向为滑动允许手势并且竖直手势大于水平手势，并且竖直手势大于认定为滑动的最小距离
                if (mVerticalAllowed && (dy > dx && dy > mTouchSlop)) {
                    //计算初始的Fling速度
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    // Negated so that a finger moving up gives a positive value, which matches
                    // increasing scrollY and the UP direction.
                    float velocityY = -mVelocityTracker.getYVelocity();
                    //如果抬起的时候Y方向的速度大于自定义的Fling的边界速度大小，则设置mFlingDirection，并且通知Scroller进行滚动操作
                    if (Math.abs(velocityY) > mMinFlingVelocity) {
                        mFlingDirection = velocityY > 0 ? ScrollDirection.UP : ScrollDirection.DOWN;
                        //如果当前滚动状态不为UP或者该ScrollLayout没有达到可以滚动的最大高度，通知Scroller进行滚动
                        if (!(mFlingDirection == ScrollDirection.UP && isAtMaxScroll())) {
                            // The unlimited min/max bounds leave all limits to scrollTo clamping
                            // and to the checks in computeScroll.
                            mScroller.fling(0,
                                    getScrollY(),
                                    0,
                                    (int) velocityY,
                                    0,
                                    0,
                                    -Integer.MAX_VALUE,
                                    Integer.MAX_VALUE);
                            //调用scroller的自动滚动计算方法，并且记录滚动到的Y轴上的位置
                            mScroller.computeScrollOffset();
                            // Sets the baseline for the per-frame deltas of a downward fling in
                            // computeScroll.
                            mLastFlingY = getScrollY();
                            //强制刷新界面,这里invalidate
                            invalidate();
                        }
                    }
                    //如果是在头部区域按下，或者尚未滚动到最大距离，就取消当前点击事件，通知子view
                    if (mInHeadArea || !isAtMaxScroll()) {
                        final int action = ev.getAction();
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        boolean ret = super.dispatchTouchEvent(ev);
                        ev.setAction(action);
                        return ret;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                //如果允许竖直滑动且在头部区域按下，并且水平或竖直的滑动距离大于临界滑动的距离
                if (mVerticalAllowed && mInHeadArea && (dx > mTouchSlop || dy > mTouchSlop)) {
                    final int action = ev.getAction();
                    //向子View分发取消事件
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    boolean ret = super.dispatchTouchEvent(ev);
                    ev.setAction(action);
                    return ret;
                }
                break;
        }
        //其余情况交给父类默认分发，并消费该事件
        super.dispatchTouchEvent(ev);
        return true;
    }

    //计算fling的速度值
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private int computeFlingVelocity(int distance, int duration) {
        if (mScroller == null) {
            return 0;
        }
        // On API 14 and up the Scroller reports its own current speed; below that an average speed
        // is taken from the remaining distance and time.
        return mSdkVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
                ? (int) mScroller.getCurrVelocity() : distance / duration;
    }


    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            //获取当前位置信息
            int currY = mScroller.getCurrY();
            // An upward fling follows the Scroller's absolute Y until the layout is pinned at max.
            // Then the remaining distance and time go to the helper: with final Y 2000, current Y
            // 450, duration 1000 and 300 passed, the helper gets 1550 pixels over 700 ms.
            if (mFlingDirection == ScrollDirection.UP) {
                //如果是向上滚动时头部已滚动到最大高度位置，停止Scroller的滚动，把剩余的滚动交给Helper处理
                if (isAtMaxScroll()) {
                    int remainDis = mScroller.getFinalY() - currY;
                    int duration = remainingTime(mScroller.getDuration(), mScroller.timePassed());
                    int v = computeFlingVelocity(remainDis, duration);
                    mHelper.smoothScrollBy(v, remainDis, duration);
                    mScroller.forceFinished(true);
                    return;
                } else {
                    //滚动到Scroller的当前位置
                    scrollTo(0, currY);
                }
            } else {
                // A downward fling moves the layout only while the helper is at top, adding each
                // frame's Scroller step to the current scroll instead of jumping to the Scroller's
                // absolute Y.
                if (mHelper.isTop()) {
                    scrollTo(0, currY - mLastFlingY + getScrollY());
                    //如果向下滚动使当前滚动距离小于等于最小滚动距离，则屏蔽Scroller的滚动。
                    if (mCurrentY <= mMinScrollY) {
                        mScroller.forceFinished(true);
                        return;
                    }
                }
                //强制重绘
                invalidate();
            }
            // Updated even on frames where the layout did not move, so later steps do not
            // accumulate skipped distance.
            mLastFlingY = currY;
        }
    }

    //限制滚动范围后调用父类的scrollBy()
    @Override
    public void scrollBy(int dx, int dy) {
        // Clamps the target and passes only the allowed difference: with scroll 400, max 450 and
        // dy 100, only 50 is applied. View.scrollBy then goes through scrollTo, which updates
        // mCurrentY.
        int oldY = getScrollY();
        int y = oldY + dy;
        if (y >= mMaxScrollY) {
            y = mMaxScrollY;
        } else if (y <= mMinScrollY) {
            y = mMinScrollY;
        }
        super.scrollBy(dx, y - oldY);
    }

    @Override
    public void scrollTo(int x, int y) {
        //封装了scrollTo()方法，设置在当前Y轴上最大移动的范围限制
        if (y >= mMaxScrollY) {
            y = mMaxScrollY;
        } else if (y <= mMinScrollY) {
            y = mMinScrollY;
        }
        // The listener fires on every call, including when the clamped position is unchanged.
        mCurrentY = y;
        if (mScrollListener != null) {
            mScrollListener.onScroll(y, mMaxScrollY);
        }
        super.scrollTo(x, y);
    }

    //重置计算速度的tracker
    private void resetVelocityTracker() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        } else {
            mVelocityTracker.clear();
        }
    }

    //确保有velocityTracker
    private void ensureVelocityTracker() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    private void updateInHeadArea(int y, int headHeight, int scrollY) {
        mInHeadArea = (y + scrollY <= headHeight);
    }

    private int remainingTime(int duration, int elapsed) {
        return duration - elapsed;
    }

    //判定ScrollerLayout是否达到了最大滚动距离
    public boolean isAtMaxScroll() {
        // Exact equality works because scrollTo pins every overshoot to mMaxScrollY.
        return mCurrentY == mMaxScrollY;
    }

    public int getMaxY() {
        return mMaxScrollY;
    }

    //设置滚动的最小距离范围
    public void setScrollMinY(int scrollMinY) {
        mScrollMinY = scrollMinY;
    }

    //判定ScrollerLayout是否处于顶部，内部内容也处于顶部，且当前不是竖直手势
    public boolean isAtTop() {
        // Requires the layout at or above 0, the helper at top, and mVerticalGesture false.
        return getScrollY() <= 0 && mHelper.isTop() && (!mVerticalGesture);
    }

    //设置系统状态栏高度，并以状态栏与标题栏高度之和作为粘性高度
    public void setSystemBarHeight(int systemBarHeight) {
        mSystemBarHeight = systemBarHeight;
        // Stick height becomes status bar plus title bar. Neither setter requests layout, so the
        // new value only reaches mMaxScrollY at the next measure.
        mTitleBarHeight = getResources().getDimensionPixelSize(R.dimen.app_title_bar_height);
        setStickHeight(mSystemBarHeight + mTitleBarHeight);
    }

    //设置粘性高度
    public void setStickHeight(int stickHeight) {
        mStickHeight = stickHeight;
    }

}
