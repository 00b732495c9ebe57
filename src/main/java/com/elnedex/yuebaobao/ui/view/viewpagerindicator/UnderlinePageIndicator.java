/*
 * Draws a selection bar under a row of tabs and keeps it in step with a ViewPager. After
 * setViewPager registers the view as the pager's page-change listener, onPageScrolled and
 * onPageSelected update currentPosition and positionOffset, and onDraw turns that fractional page
 * position into the bar's horizontal span. Taps and drags on the view itself go back to the pager
 * as page steps or fake drags. Tab views taken from a LinearLayout by addTabs get click listeners
 * that route through selectTab, which marks the tab selected and scrolls the pager. The pager must
 * be bound before setCurrentItem, selectTab or a tab click, and page callbacks are forwarded to an
 * optional second listener.
 */
package com.elnedex.yuebaobao.ui.view.viewpagerindicator;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A PageIndicator that shows a line underneath the current tab page's view.
 * 底部的滚动的line
 */
public class UnderlinePageIndicator extends View implements PageIndicator {
    /**
     * Paints the moving bar; fadeRunnable lowers its alpha when fading is on, and a scroll in
     * progress restores it to 0xFF.
     */
    private final Paint paintSelected = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Paints the background line along the bottom edge.
     */
    private final Paint paintUnselected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintShaded = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Page index of the bar's left edge; together with positionOffset (0 to 1 toward the next
     * page) it gives the fractional position onDraw uses.
     */
    private int currentPosition;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Width of the bar in pixels; 0 makes the bar fill the whole page slot.
     */
    private int indicatorLength;
    /**
     * Last state from onPageScrollStateChanged, read so that fading is not scheduled mid-drag and
     * so that onPageSelected only snaps the position when the pager is idle.
     */
    private int scrollState;
    private int fadeDelay;
    private boolean drawBackgroundLine = true;
    private int fadeLength;
    /**
     * Last x of the active pointer; it is updated only once a drag has started, so before that
     * deltaX is measured from the touch-down point.
     */
    private float lastMotionX = -1;
    private float positionOffset;
    private boolean fades;
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    private boolean isDragging;
    /**
     * Alpha removed per 30 ms fade tick, derived in setFadeLength.
     */
    private int alphaStep;

    /**
     * Each run lowers the bar's alpha by alphaStep, never below 0, and reposts itself after 30 ms
     * until alpha reaches 0. With alphaStep 19 and a start at 255 this takes 14 runs, about 420
     * ms. Once fades is off, the next run does nothing and the loop ends.
     */
    private final Runnable fadeRunnable = new Runnable() {
        @Override
        public void run() {
            if (fades) {
                int newAlpha = Math.max(paintSelected.getAlpha() - alphaStep, 0);
                paintSelected.setAlpha(newAlpha);
                invalidate();
                if (newAlpha > 0) {
                    postDelayed(this, 30);
                }
            }
        }
    };
    /**
     * Text size in dp used by measureText; it must be set before addTabs to change the measured
     * bar width.
     */
    private int textSize = 16;
    /**
     * Paging touch slop in pixels: the horizontal travel a move must exceed before the view starts
     * fake-dragging the pager.
     */
    private int touchSlop;

    public void setIndicatorTextSize(int textSize) {
        this.textSize = textSize;
    }

    public UnderlinePageIndicator(Context context) {
        this(context, null);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.vpiUnderlinePageIndicatorStyle);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);

        // In the layout editor the resource lookups are skipped, so the paints keep their default
        // settings.
        if (isInEditMode())
            return;
        Resources resources = getResources();

        boolean defaultFades = resources
                .getBoolean(R.bool.default_underline_indicator_fades);
        int defaultFadeDelay = resources
                .getInteger(R.integer.default_underline_indicator_fade_delay);
        int defaultFadeLength = resources
                .getInteger(R.integer.default_underline_indicator_fade_length);
        int defaultSelectedColor = resources.getColor(R.color.app_theme_color);
        int mDefaultBackgroundColor = resources
                .getColor(R.color.item_divider_color);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.UnderlinePageIndicator, defStyle, 0);
        setFades(typedArray.getBoolean(
                R.styleable.UnderlinePageIndicator_fades, defaultFades));
        setSelectedColor(typedArray.getColor(
                R.styleable.UnderlinePageIndicator_selectedColor,
                defaultSelectedColor));
        setFadeDelay(typedArray.getInteger(
                R.styleable.UnderlinePageIndicator_fadeDelay,
                defaultFadeDelay));
        setFadeLength(typedArray.getInteger(
                R.styleable.UnderlinePageIndicator_fadeLength,
                defaultFadeLength));
        // With no indicatorLength attribute the length stays 0, so the bar spans the page width
        // unless addTabs later measures one.
        setIndicatorLength(typedArray.getDimensionPixelOffset(
                R.styleable.UnderlinePageIndicator_indicatorLength, 0));

        setBackgroundLineColor(typedArray.getColor(
                R.styleable.UnderlinePageIndicator_backgroundLineColor,
                mDefaultBackgroundColor));
        drawBackgroundLine = typedArray.getBoolean(
                R.styleable.UnderlinePageIndicator_background_line, true);

        Drawable background = typedArray
                .getDrawable(R.styleable.UnderlinePageIndicator_android_background);
        if (background != null) {
            setBackgroundDrawable(background);
        }
        typedArray.recycle();

        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = ViewConfigurationCompat
                .getScaledPagingTouchSlop(configuration);

        paintShaded.setColor(resources.getColor(R.color.transparent));
    }


    private void setBackgroundLineColor(int color) {
        paintUnselected.setColor(color);
    }

    private void setIndicatorLength(int indicatorLength) {
        this.indicatorLength = indicatorLength;
    }

    public boolean getFades() {
        return fades;
    }

    public void setFades(boolean fades) {
        // Only a change has an effect: turning fades on starts the fade loop, and turning it off
        // cancels pending runs and makes the bar fully opaque again.
        if (fades != this.fades) {
            this.fades = fades;
            if (fades) {
                post(fadeRunnable);
            } else {
                removeCallbacks(fadeRunnable);
                paintSelected.setAlpha(0xFF);
                invalidate();
            }
        }
    }

    public int getFadeDelay() {
        return fadeDelay;
    }

    public void setFadeDelay(int fadeDelay) {
        this.fadeDelay = fadeDelay;
    }

    public int getFadeLength() {
        return fadeLength;
    }

    public void setFadeLength(int fadeLength) {
        this.fadeLength = fadeLength;
        // Integer math spreads 255 over fadeLength/30 ticks, so fadeLength 400 gives 400/30 = 13
        // ticks and a step of 255/13 = 19. fadeLength must be at least 30, because a smaller value
        // makes the divisor 0 and throws ArithmeticException.
        alphaStep = 0xFF / (this.fadeLength / 30);
    }

    public int getSelectedColor() {
        return paintSelected.getColor();
    }

    public void setSelectedColor(int selectedColor) {
        paintSelected.setColor(selectedColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null) {
            return;
        }
        // Reads the page count from the adapter that setViewPager required at binding. With no
        // pages nothing is drawn, not even the background line.
        final int count = viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        int paddingLeft = getPaddingLeft();
        // Each page gets an equal slot of the padded width, and the bar slides across the slots
        // with the scroll offset. For width 300, no padding and 3 pages the slot is 100, so
        // position 1 with offset 0.5 gives left 150 and right 250.
        float pageWidth = (getWidth() - paddingLeft - getPaddingRight())
                / (1f * count);
        float left = paddingLeft + (currentPosition + positionOffset)
                * pageWidth;
        float right = left + pageWidth;
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        // 底部线背景
        if (drawBackgroundLine) {
            // Runs across the full view width and ignores horizontal padding, going from one pixel
            // above the bottom on the left to the bottom on the right.
            canvas.drawLine(0, bottom - 1, getWidth(), bottom, paintUnselected);
        }

        if (indicatorLength == 0) {
            canvas.drawRect(left, top, right, bottom, paintSelected);
        } else {
            // Centres a fixed-length bar in its slot: slot 100 and length 60 give a 20-pixel
            // inset, so 170 to 230 in the example above. A length wider than the slot makes the
            // inset negative, and the bar then spills into the neighbouring slots.
            float padding = (pageWidth - indicatorLength) / 2;
            canvas.drawRect(left + padding, top, left + padding + indicatorLength, bottom, paintSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Events the base view consumes, such as a click listener's, are not used for paging.
        if (super.onTouchEvent(ev)) {
            return true;
        }
        if ((viewPager == null)
                || (viewPager.getAdapter().getCount() == 0)) {
            return false;
        }

        // Masking strips the pointer index so that multi-touch actions match the plain action
        // codes.
        final int action = ev.getAction() & MotionEventCompat.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                lastMotionX = ev.getX();
                break;

            case MotionEvent.ACTION_MOVE: {
                final int activePointerIndex = MotionEventCompat
                        .findPointerIndex(ev, activePointerId);
                final float x = MotionEventCompat.getX(ev,
                        activePointerIndex);
                final float deltaX = x - lastMotionX;

                // Dragging starts once travel from the down point exceeds touchSlop; after that
                // each move uses the distance since the previous move.
                if (!isDragging) {
                    if (Math.abs(deltaX) > touchSlop) {
                        isDragging = true;
                    }
                }

                if (isDragging) {
                    lastMotionX = x;
                    // A fake drag starts on the first dragged move and lasts until UP or CANCEL;
                    // if the pager refuses to start one, the movement is dropped.
                    if (viewPager.isFakeDragging()
                            || viewPager.beginFakeDrag()) {
                        viewPager.fakeDragBy(deltaX);
                    }
                }

                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A tap without a drag steps one page. Width 300 gives halfWidth 150 and
                // sixthWidth 50, so x below 100 goes back and x above 200 goes forward, within the
                // page range. CANCEL is still consumed but never changes the page.
                if (!isDragging) {
                    final int count = viewPager.getAdapter().getCount();
                    final int width = getWidth();
                    final float halfWidth = width / 2f;
                    final float sixthWidth = width / 6f;

                    if ((currentPosition > 0)
                            && (ev.getX() < halfWidth - sixthWidth)) {
                        if (action != MotionEvent.ACTION_CANCEL) {
                            viewPager.setCurrentItem(currentPosition - 1);
                        }
                        return true;
                    } else if ((currentPosition < count - 1)
                            && (ev.getX() > halfWidth + sixthWidth)) {
                        if (action != MotionEvent.ACTION_CANCEL) {
                            viewPager.setCurrentItem(currentPosition + 1);
                        }
                        return true;
                    }
                }

                // Reached after drags and after taps in the middle third; ending any fake drag
                // lets the pager settle on a page.
                isDragging = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                if (viewPager.isFakeDragging())
                    viewPager.endFakeDrag();
                break;

            // A newly pressed finger becomes the active pointer.
            case MotionEventCompat.ACTION_POINTER_DOWN: {
                final int index = MotionEventCompat.getActionIndex(ev);
                final float x = MotionEventCompat.getX(ev, index);
                lastMotionX = x;
                activePointerId = MotionEventCompat.getPointerId(ev, index);
                break;
            }

            case MotionEventCompat.ACTION_POINTER_UP:
                final int pointerIndex = MotionEventCompat.getActionIndex(ev);
                final int pointerId = MotionEventCompat.getPointerId(ev,
                        pointerIndex);
                // If the active finger lifts, another one takes over: index 1 when index 0 lifted,
                // otherwise index 0. lastMotionX is then re-read so the next move does not jump.
                if (pointerId == activePointerId) {
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = MotionEventCompat.getPointerId(ev,
                            newPointerIndex);
                }
                lastMotionX = MotionEventCompat.getX(ev,
                        MotionEventCompat.findPointerIndex(ev, activePointerId));
                break;
        }

        return true;
    }


    public void setViewPager(ViewPager viewPager) {
        // Rebinding the same pager does nothing; a different pager replaces the old one as the
        // source of page callbacks.
        if (this.viewPager == viewPager) {
            return;
        }
        if (this.viewPager != null) {
            //Clear us from the old pager.
            this.viewPager.removeOnPageChangeListener(this);
        }
        // An adapter is required because onDraw and onTouchEvent read its page count without a
        // null check.
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
        invalidate();
        // Posting starts the fade after the work already queued on the view, not during binding.
        post(new Runnable() {
            @Override
            public void run() {
                if (fades) {
                    post(fadeRunnable);
                }
            }
        });
    }

    public void bindViewPager(ViewPager view, int initialPosition) {
        // Order matters, because both of the following calls use the pager bound here.
        setViewPager(view);
        setCurrentItem(initialPosition);
        selectTab(initialPosition);
    }

    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        // Moves the pager and the bar at once instead of waiting for page callbacks.
        viewPager.setCurrentItem(item);
        currentPosition = item;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        currentPosition = position;
        this.positionOffset = positionOffset;

        // While the page is offset the bar stays opaque. Once it rests at offset 0 with no finger
        // dragging, fading starts after fadeDelay ms.
        if (fades) {
            if (positionOffsetPixels > 0) {
                removeCallbacks(fadeRunnable);
                paintSelected.setAlpha(0xFF);
            } else if (scrollState != ViewPager.SCROLL_STATE_DRAGGING) {
                postDelayed(fadeRunnable, fadeDelay);
            }
        }

        invalidate();

        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset,
                    positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // During a scroll onPageScrolled already moves the bar, so the snap to the new page
        // happens only when the pager is idle. Running fadeRunnable directly applies one fade step
        // at once and, with fading on and alpha above 0, schedules the rest.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPosition = position;
            positionOffset = 0f;
            invalidate();
            fadeRunnable.run();
        }
        // selectTab also calls setCurrentItem on the pager with the same position.
        selectTab(position);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state produced by onSaveInstanceState; of this view's own fields,
        // only the bar position is restored.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPosition = savedState.savedPosition;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.savedPosition = currentPosition;
        return savedState;
    }

    /**
     * Click listener holding the index under which addTabs registered a tab.
     */
    private class TabClickListener implements android.view.View.OnClickListener {
        private final int position;

        public TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            selectTab(position);
        }
    }

    static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        /**
         * Bar position to restore; it is written after the superclass state and read back in the
         * same order.
         */
        int savedPosition;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            savedPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(savedPosition);
        }
    }

    /**
     * Visible tab views in registration order; a view's index here is the position its click
     * selects.
     */
    private List<View> tabViews = new ArrayList<View>();


    /**
     * Appends to tabViews, so a second call continues the numbering after the tabs already
     * registered. Hidden children are skipped and take no position, so the i-th visible child
     * selects page i.
     */
    public void addTabs(LinearLayout tabContainerLayout, int itemNumberMax) {
        if (itemNumberMax > 0) {
            // A positive itemNumberMax replaces any indicatorLength from attributes with the width
            // of that many characters at textSize; 0 or less keeps the current length.
            indicatorLength = (int) measureText(itemNumberMax);
        }
        for (int i = 0, count = tabContainerLayout.getChildCount(); i < count; i++) {
            View v = tabContainerLayout.getChildAt(i);
            if (v.getVisibility() == VISIBLE) {
                tabViews.add(v);
                final int position = tabViews.size() - 1;
                v.setOnClickListener(new TabClickListener(position));
            }
        }
    }

    private float measureText(int length) {
        // Measures a run of length copies of one wide CJK character at textSize dp and adds 20 dp,
        // so length 0 gives just the 20 dp.
        String str = "";
        for (int i = 0; i < length; i++) {
            str += "国";
        }
        Paint paint = new Paint();
        paint.setTextSize(DensityUtil.dpToPx(getContext(), textSize));
        return paint.measureText(str) + DensityUtil.dpToPx(getContext(), 20);
    }

    public void setIndicatorView(LinearLayout tabContainerLayout) {
        // Sizes the bar for two characters.
        addTabs(tabContainerLayout, 2);
    }

    /**
     * A position without a registered tab marks no tab. Besides marking the tab,
     * this also smooth-scrolls the pager to it.
     */
    private void selectTab(int position) {
        // Needs a bound pager, because viewPager is used without a null check.
        for (View v : tabViews) {
            v.setSelected(false);
        }
        if (position < tabViews.size()) {
            tabViews.get(position).setSelected(true);
        }
        viewPager.setCurrentItem(position, true);
    }
}
