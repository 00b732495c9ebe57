/*
 * Shows gift records in two swipeable tabs, diamond gifts and score gifts, with an underline
 * indicator and a filter menu in the title bar. initView builds the two fragments, opens the tab
 * given by the "position" extra and tracks the selected tab in currentPosition. The filter posts
 * an EventGiftType through EventBus: its type is the current tab and its giftType is the chosen
 * filter. initData fills a static id-to-gift map from the session's package config, and any code
 * can read it through getGiftInfo.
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
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.eventbus.EventGiftType;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.FragmentTabAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.fragment.user.MineDiamondGiftFragment;
import com.elnedex.yuebaobao.ui.fragment.user.MineScoreGiftFragment;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;
import com.elnedex.yuebaobao.ui.widget.pop.ItemMenuPopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.OnMenuItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 礼物记录（钻石礼物、积分礼物）
 */
public class MineRedEnvelopeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @Bind(R.id.tv_title_one)
    TextView mTvTitleOne;
    @Bind(R.id.tv_title_two)
    TextView mTvTitleTwo;
    @Bind(R.id.v_line)
    View mVLine;
    @Bind(R.id.indicator)
    UnderlinePageIndicator mIndicator;
    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tv_title_three)
    TextView mTvTitleThree;

    @Bind(R.id.layout_indicator_tab)
    LinearLayout mLayoutIndicatorTab;

    private List<BaseFragment2> fragments = new ArrayList<>();

    /**
     * Starts at the opened tab and then changes in onPageSelected. The filter uses it to choose the event type:
     * 0 for the first tab, 1 for the second.
     */
    private int currentPosition = 0;
    //礼物 id -> 礼物信息
    private static Map<String, RespSystemConfig.SysConfigEntity.GiftInfoEntity> giftInfoMap = new HashMap<>();




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_other_profile_red_envelope);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Makes the title bar's extra image visible; clicking it opens the filter menu.
        mLayoutTitle.setExtraImageVisible(true);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
                showFilterMenu();
            }

            @Override
            public void onBackClick(View v) {
                goBack();
            }
        });
        mTvTitleOne.setText("钻石礼物");
        mTvTitleTwo.setText("积分礼物");
        // Hides the divider between the tab titles; mTvTitleThree stays bound but gets no text
        // here.
        mVLine.setVisibility(View.GONE);
        fragments.add(new MineDiamondGiftFragment());
        fragments.add(new MineScoreGiftFragment());

        // A missing extra defaults to tab 0. The same value seeds currentPosition, so the filter
        // matches the opened tab before any swipe.
        int position = getIntent().getIntExtra("position", 0);
        currentPosition = position;
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        mPager.setAdapter(adapter);

        mIndicator.setIndicatorView(mLayoutIndicatorTab);

        mIndicator.bindViewPager(mPager, position);

        // Page changes reach onPageSelected through the indicator, which is bound to the pager,
        // rather than through a listener on the pager itself.
        mIndicator.setOnPageChangeListener(this);
    }

    @Override
    protected void initData() {
        // Loops over every package's giftInfo list. The map is filled only here, so getGiftInfo
        // returns null for any id until this has run.
        for (RespSystemConfig.SysConfigEntity.PackageConfigEntity packageConfigEntity : UserSession.getPackageConfigList()) {
            for (RespSystemConfig.SysConfigEntity.GiftInfoEntity giftInfoEntity : packageConfigEntity.giftInfo) {
                giftInfoMap.put(giftInfoEntity.id, giftInfoEntity);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public static RespSystemConfig.SysConfigEntity.GiftInfoEntity getGiftInfo(String id) {
        // HashMap.get returns null for an id that is absent.
        return giftInfoMap.get(id);
    }


    /**
     * 显示过滤菜单
     */
    private void showFilterMenu() {
        String[] filterMenu = new String[]{
                "全部",//全部
                "送出",//送出
                "收到",//收到
        };
        ItemMenuPopWindow popWindow = new ItemMenuPopWindow(mContext, filterMenu);
        // Setting alpha 0 on the background drawable makes the popup's background fully
        // transparent.
        popWindow.getBackground().setAlpha(0);
        popWindow.setOnItemSelectListener(new OnMenuItemClickListener<Integer>() {
            @Override
            public void onClick(Integer data) {
                EventGiftType eventGiftType = new EventGiftType();
                // The filter index picks giftType: 0 (全部) gives 2, 1 (送出) gives 1 and 2 (收到) gives
                // 0, while type is 0 on the first tab and 1 otherwise. For example, choosing 送出 on
                // the second tab posts type 1, giftType 1. Any other index posts nothing.
                switch (data) {
                    case 0://全部
                        if (currentPosition == 0) {//全部钻石礼物
                            eventGiftType.type = 0;
                            eventGiftType.giftType = 2;
                        } else {//全部积分礼物
                            eventGiftType.type = 1;
                            eventGiftType.giftType = 2;
                        }
                        EventBus.getDefault().post(eventGiftType);
                        break;
                    case 1://送出
                        if (currentPosition == 0) {//送出钻石礼物
                            eventGiftType.type = 0;
                            eventGiftType.giftType = 1;
                        } else {//送出积分礼物
                            eventGiftType.type = 1;
                            eventGiftType.giftType = 1;
                        }
                        EventBus.getDefault().post(eventGiftType);
                        break;
                    case 2://收到
                        if (currentPosition == 0) {//收到钻石礼物
                            eventGiftType.type = 0;
                            eventGiftType.giftType = 0;
                        } else {//收到积分礼物
                            eventGiftType.type = 1;
                            eventGiftType.giftType = 0;
                        }
                        EventBus.getDefault().post(eventGiftType);
                        break;
                }
            }
        });
        popWindow.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

}
