/*
 * Two-tab history screen with a recharge page and a consume page in a ViewPager, tied to an
 * underline indicator. The intent's from value is passed to both fragments and chooses which
 * filter menu and which filter codes are used. The title's extra button opens a filter popup for
 * the current tab, and the chosen item index is turned into a type code and posted on EventBus as
 * an EventRecharge or an EventConsume. currentPage, kept up to date by onPageSelected, decides
 * both the menu and the event.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.eventbus.EventConsume;
import com.elnedex.yuebaobao.eventbus.EventRecharge;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.TabPagerAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.fragment.recharge.ConsumeHistoryFragment;
import com.elnedex.yuebaobao.ui.fragment.recharge.RechargeHistoryFragment;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;
import com.elnedex.yuebaobao.ui.widget.pop.ItemMenuPopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.OnMenuItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：充值记录
 */
public class MeRechargeListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.layout_title)
    TitleView layoutTitle;
    @Bind(R.id.layout_indicator_tab)
    LinearLayout layoutIndicatorTab;
    @Bind(R.id.indicator)
    UnderlinePageIndicator indicator;
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.tv_title_one)
    TextView tvTitleOne;
    @Bind(R.id.tv_title_two)
    TextView tvTitleTwo;
    private TabPagerAdapter pagerAdapter;
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Starts at 0 to match the indicator being bound at page 0, and changes only in
     * onPageSelected.
     */
    private int currentPage = 0;
    /**
     * Read from the intent, 0 when absent; the value 1 selects the diamond menus and codes.
     */
    private int from;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTitleBar();
        setContentView(R.layout.activity_me_recharge_history);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        layoutTitle.setExtraDrawable(R.drawable.selector_ic_screen);

        layoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {

            @Override
            public void onExtraClick(View v) {
                showFilterMenu();
            }

            @Override
            public void onBackClick(View v) {
                closeActivity();
            }
        });
    }

    @Override
    protected void initData() {
        showTitleBar = true;
        from = getIntent().getIntExtra("from", 0);
        tvTitleOne.setText("充值");
        tvTitleTwo.setText("消费");

        // One Bundle instance is given to both fragments as their arguments.
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);

        RechargeHistoryFragment rechargeFragment = new RechargeHistoryFragment();
        rechargeFragment.setArguments(bundle);
        fragments.add(rechargeFragment);

        ConsumeHistoryFragment consumeFragment = new ConsumeHistoryFragment();
        consumeFragment.setArguments(bundle);
        fragments.add(consumeFragment);

        // List order fixes the page indices: 0 is recharge and 1 is consume, which onPageSelected,
        // showFilterMenu and postFilterEvent rely on.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(pagerAdapter);

        indicator.setIndicatorView(layoutIndicatorTab);
        indicator.bindViewPager(pager, 0);
        // Page changes reach this activity through the indicator's listener rather than the
        // pager's.
        indicator.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        if (currentPage == 1) {
            // On the consume page with from 0, showFilterMenu would build no menu, so the filter
            // button is hidden.
            if (from == 0) {
                layoutTitle.setExtraImageVisible(false);
            } else {
                layoutTitle.setExtraImageVisible(true);
                EventTracker.onEvent(context, "Me_Diamond_RechargeDetails_Consume");
            }
        } else {
            EventTracker.onEvent(context, "Me_Diamond_RechargeDetails_recharge");
            layoutTitle.setExtraImageVisible(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void showFilterMenu() {
        // Stays null for the consume page when from is not 1, and then nothing is shown.
        ItemMenuPopWindow menuPopWindow = null;
        if (currentPage == 0) {
            if (from == 1) {
                EventTracker.onEvent(context, "Me_Diamond_RechargeDetails_Screen");
                menuPopWindow = new ItemMenuPopWindow(context, R.array.menu_recharge_diamond_history);
            } else {
                menuPopWindow = new ItemMenuPopWindow(context, R.array.menu_recharge_history);
            }
        } else {
            if (from == 1) {
                menuPopWindow = new ItemMenuPopWindow(context, R.array.menu_consume_diamond_history);
                EventTracker.onEvent(context, "Me_Diamond_RechargeDetails_Consume_Screen");
            }
        }

        if (menuPopWindow != null) {
            // Alpha 0 makes the popup's background drawable fully transparent.
            menuPopWindow.getBackground().setAlpha(0);
            menuPopWindow.setOnItemSelectListener(new OnMenuItemClickListener<Integer>() {
                @Override
                public void onClick(Integer data) {
                    postFilterEvent(data);
                }

            });

            menuPopWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            // Stored in the popWindow field that BaseActivity declares.
            popWindow = menuPopWindow;
        }
    }

    /**
     * Maps a menu index to a filter code by tab and from. For example, recharge with from 1 and
     * index 1 gives 11, and consume with from 0 and index 2 gives 3. Unmatched indices give 10 in
     * the diamond menus and stay 0 otherwise.
     */
    private void postFilterEvent(Integer data) {
        int filterType = 0;
        if (currentPage == 0) {
            if (from == 1) {
                switch (data) {
                    case 0:
                        filterType = 13;
                        break;
                    case 1:
                        filterType = 11;
                        break;
                    default:
                        filterType = 10;
                        break;
                }
            } else {
                switch (data) {
                    case 0:
                        filterType = 3;
                        break;
                    case 1:
                        filterType = 2;
                        break;
                    case 2:
                        filterType = 1;
                        break;
                    case 3:
                        filterType = 0;
                        break;
                }
            }
            // Recharge-page codes go out as EventRecharge and consume-page codes as EventConsume,
            // so subscribers can tell the two tabs apart by event class.
            EventRecharge eventRecharge = new EventRecharge();
            eventRecharge.type = filterType;
            EventBus.getDefault().post(eventRecharge);
        } else {
            if (from == 1) {
                switch (data) {
                    case 0:
                        filterType = 16;
                        break;
                    case 1:
                        filterType = 15;
                        break;
                    case 2:
                        filterType = 14;
                        break;
                    case 3:
                        filterType = 13;
                        break;
                    case 4:
                        filterType = 12;
                        break;
                    default:
                        filterType = 10;
                        break;
                }
            } else {
                switch (data) {
                    case 0:
                        filterType = 5;
                        break;
                    case 1:
                        filterType = 4;
                        break;
                    case 2:
                        filterType = 3;
                        break;
                    case 3:
                        filterType = 2;
                        break;
                    case 4:
                        filterType = 1;
                        break;
                }
            }
            EventConsume eventConsume = new EventConsume();
            eventConsume.type = filterType;
            EventBus.getDefault().post(eventConsume);
        }

    }
}
