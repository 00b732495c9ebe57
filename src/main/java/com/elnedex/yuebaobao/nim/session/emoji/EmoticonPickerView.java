/*
 * Shows an emoji and sticker picker: a ViewPager of pages driven by an EmoticonPagerController,
 * with an optional horizontal strip of tab buttons. The constructors inflate the layout and
 * onFinishInflate looks up the child views. The first call to show builds the tabs and opens the
 * pager, so setWithSticker must be called before that first show to have any effect. A tab click
 * checks that button and asks the controller to select the matching page. The controller reports
 * page changes back through setSelectedTab, which keeps the checked tab in step. Delayed scroll
 * work runs on a main-looper Handler and is dropped when the view is detached.
 */
package com.elnedex.yuebaobao.nim.session.emoji;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.nim.common.util.log.LogUtil;
import com.elnedex.yuebaobao.nim.common.util.media.BitmapDecoder;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.nim.common.ui.imageview.CheckableImageView;

import java.io.IOException;
import java.io.InputStream;

public class EmoticonPickerView extends LinearLayout implements EmoticonTabListener {
    private Context context;
    private EmoticonPickerListener listener;
    private ViewPager viewPager;
    private HorizontalScrollView tabScrollView;
    private LinearLayout bottomLayout;
    private LinearLayout tabLayout;
    /**
     * Tab index last reported by the pager controller. It starts at 0 and is used to scroll that
     * tab back into view on reattach.
     */
    private int selectedIndex;
    /**
     * Handler on the main looper for the delayed tab scrolls; every pending post is removed in
     * onDetachedFromWindow.
     */
    private Handler handler;
    /**
     * Set by the first show so that the tabs and the pager are built only once.
     */
    private boolean initialized = false;
    private boolean withSticker;
    /**
     * Created lazily by selectPage or initPager, whichever runs first.
     */
    private EmoticonPagerController pagerController;

    public EmoticonPickerView(Context context) {
        super(context);
        init(context);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(11)
    public EmoticonPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        handler = new Handler(context.getMainLooper());

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root puts the layout's views directly under this LinearLayout,
        // where bindViews finds them by id.
        inflater.inflate(R.layout.nim_emoji_layout, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On reattach, scrolls the strip so the selected tab is visible again. This is only done
        // once the tabs exist, and only in sticker mode, where the strip is shown.
        if (initialized && withSticker) {
            setSelectedVisible(selectedIndex);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending scroll runnables, including any that keep reposting themselves, so none
        // run after detach.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The listener is replaced on every non-null call, but the tabs and pager are built only on
     * the first call. Later calls never rebuild, even if withSticker has changed.
     */
    public void show(EmoticonPickerListener listener) {
        setListener(listener);
        if (!initialized) {
            buildTabs();
            initialized = true;
            showPicker();
        }
    }

    public void setListener(EmoticonPickerListener listener) {
        // A null listener is logged and ignored, which leaves any earlier listener in place.
        if (listener != null) {
            this.listener = listener;
        } else {
            LogUtil.error("sticker", "listener is null");
        }
    }

    protected void bindViews() {
        viewPager = (ViewPager) findViewById(R.id.scrPlugin);
        bottomLayout = (LinearLayout) findViewById(R.id.layout_scr_bottom);
        tabLayout = (LinearLayout) findViewById(R.id.emoj_tab_view);
        tabScrollView = (HorizontalScrollView) findViewById(R.id.emoj_tab_view_container);
        findViewById(R.id.top_divider_line).setVisibility(View.VISIBLE);
    }

    private void buildTabs() {
        // In emoji-only mode there is just one set, so the strip is hidden and no buttons are
        // created.
        boolean showTabIcon = !withSticker;
        if (showTabIcon) {
            tabScrollView.setVisibility(GONE);
            return;
        }

        EmoticonManager emoticonMgr = EmoticonManager.getInstance();
        tabLayout.removeAllViews();

        // Tab 0 is the built-in emoji set with fixed drawables. Each sticker item then gets a
        // button whose id is its index, starting at 1, and that id is also the page position later
        // passed to selectPage.
        CheckableImageView button = createTabButton(0, tabClickListener);
        button.setNormalImageId(R.drawable.nim_emoji_icon_inactive);
        button.setCheckedImageId(R.drawable.nim_emoji_icon);

        int index = 1;
        for (EmoticonItem item : emoticonMgr.getItems()) {
            button = createTabButton(index, tabClickListener);
            loadTabIcons(button, item);
            index++;
        }
    }

    private CheckableImageView createTabButton(int i, View.OnClickListener tabClickListener) {
        CheckableImageView button = new CheckableImageView(context);

        button.setNormalBkResId(R.drawable.nim_sticker_button_background_normal_layer_list);
        button.setCheckedBkResId(R.drawable.nim_sticker_button_background_pressed_layer_list);

        // The id doubles as the tab position that tabClickListener reads back.
        button.setId(i);
        button.setOnClickListener(tabClickListener);
        button.setScaleType(ImageView.ScaleType.FIT_CENTER);
        button.setPaddingValue(DensityUtil.dip2px(7.0F));

        int width = DensityUtil.dip2px(50.0F);
        int height = DensityUtil.dip2px(44.0F);

        // The button is added before its layout params are read, because a view has none until
        // addView gives it default ones.
        tabLayout.addView(button);
        ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        button.setLayoutParams(layoutParams);

        return button;
    }

    /**
     * A null stream leaves that state's image unset. An IOException is printed and stops any icon
     * not yet loaded.
     */
    private void loadTabIcons(CheckableImageView button, final EmoticonItem imageItem) {
        try {
            InputStream normalStream = imageItem.openNormalIcon(context);
            if (normalStream != null) {
                Bitmap bitmap = BitmapDecoder.decode(normalStream);
                button.setNormalImage(bitmap);
                normalStream.close();
            }

            InputStream checkedStream = imageItem.openCheckedIcon(context);
            if (checkedStream != null) {
                Bitmap bitmap = BitmapDecoder.decode(checkedStream);
                button.setCheckedImage(bitmap);
                checkedStream.close();
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Serves both user clicks and the initial selection of tab 0 in showPicker.
     */
    private void onTabClicked(int position) {
        updateTabChecked(position);
        selectPage(position);
    }

    View.OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            onTabClicked(v.getId());
        }
    };

    /**
     * Walks the strip by child index, so position must match the order in which the buttons were
     * added. A child wrapped in a FrameLayout is unwrapped to its first child. Only buttons whose
     * state differs are toggled: the one at position is checked and any other checked one is
     * cleared.
     */
    private void updateTabChecked(int position) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            View view = tabLayout.getChildAt(i);
            if (view instanceof FrameLayout) {
                view = ((FrameLayout) view).getChildAt(0);
            }

            if (view != null && view instanceof CheckableImageView) {
                CheckableImageView button = (CheckableImageView) view;
                if (button.isChecked() && i != position) {
                    button.setChecked(false);
                    continue;
                }

                if (!button.isChecked() && i == position) {
                    button.setChecked(true);
                }
            }
        }
    }

    /**
     * Creates the controller on first use and registers this view for page-change callbacks, then
     * selects the page. For example, tab 2 selects page position 2.
     */
    private void selectPage(int position) {
        if (pagerController == null) {
            pagerController = new EmoticonPagerController(context, listener, viewPager, bottomLayout);
            pagerController.setTabListener(this);
        }

        pagerController.select(position);
    }

    /**
     * Reached only in emoji-only mode. It creates the controller without a tab listener, since
     * there is no strip, and shows its pages.
     */
    private void initPager() {
        if (pagerController == null) {
            pagerController = new EmoticonPagerController(context, listener, viewPager, bottomLayout);
        }

        pagerController.show();
    }

    private void showPicker() {
        // A missing listener is only logged; building continues with it null.
        if (listener == null) {
            LogUtil.error("sticker", "show picker view when listener is null");
        }

        boolean showEmoticon = !withSticker;
        if (showEmoticon) {
            initPager();
            return;
        }

        // Sticker mode starts on tab 0 and scrolls the strip to it.
        onTabClicked(0);
        setSelectedVisible(0);
    }

    /**
     * After 100 ms, once layout has had time to run, scrolls the strip just far enough to show the
     * right edge of the tab at position. For example, a strip 300 px wide and a tab whose right
     * edge is at 400 px gives smoothScrollTo(100). A tab already inside the strip leaves the value
     * at -1, so no scroll happens.
     */
    private void setSelectedVisible(final int position) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // A zero width for the strip's content means layout has not run yet, so the check
                // is posted again for another 100 ms.
                if (tabScrollView.getChildAt(0).getWidth() == 0) {
                    handler.postDelayed(this, 100L);
                }
                View tabView = tabLayout.getChildAt(position);
                int scrollToXPosition = -1;
                if (tabView != null && tabView.getRight() > tabScrollView.getWidth()) {
                    scrollToXPosition = tabView.getRight() - tabScrollView.getWidth();
                }
                if (scrollToXPosition != -1) {
                    tabScrollView.smoothScrollTo(scrollToXPosition, 0);
                }
            }
        };
        handler.postDelayed(runnable, 100L);
    }

    @Override
    public void setSelectedTab(int position) {
        // Called by the pager controller. The comparison skips the loop when the checked tab
        // already matches.
        if (selectedIndex != position) {
            selectedIndex = position;
            updateTabChecked(selectedIndex);
        }
    }

    public void setWithSticker(boolean withSticker) {
        this.withSticker = withSticker;
    }
}
