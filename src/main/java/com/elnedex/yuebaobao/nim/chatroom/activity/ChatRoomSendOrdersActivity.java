/*
 * Hosts SendOrdersFragment and SendOrdersListFragment as ViewPager pages 0 and 1, each given the
 * roomId from the launch intent, with two tab labels above them that show which page is selected.
 * Tapping a label moves the pager, and swiping fires onPageSelected. Both paths call
 * updateIndicator, so the labels' selected states follow the current page.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.nim.chatroom.fragment.SendOrdersFragment;
import com.elnedex.yuebaobao.nim.chatroom.fragment.SendOrdersListFragment;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.FragmentTabAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 聊天室发单页面
 */
public class ChatRoomSendOrdersActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.iv_back_new)
    ImageView mIvBackNew;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_close)
    ImageView mIvClose;
    @Bind(R.id.layout_title)
    RelativeLayout mLayoutTitle;
    @Bind(R.id.tv_indicator_send_orders)
    TextView mTvIndicatorSendOrders;
    @Bind(R.id.tv_indicator_send_orders_list)
    TextView mTvIndicatorSendOrdersList;
    @Bind(R.id.vp)
    ViewPager mVp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplyDefaultStyle = false;
        setStatusBarColor(R.color.transparent);
        setContentView(R.layout.activity_chat_room_send_orders);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mIvClose.setVisibility(View.GONE);

        mTvTitle.setText("派单");
    }

    /**
     * Handles the back button and both tab labels; the binder wraps these taps in debouncing
     * listeners.
     */
    @OnClick({R.id.iv_back_new, R.id.tv_indicator_send_orders, R.id.tv_indicator_send_orders_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_new:
                closeActivity();
                break;
            case R.id.tv_indicator_send_orders:
                // Sets the indicator directly as well, since ViewPager does not call
                // onPageSelected when it is already on that page.
                mVp.setCurrentItem(0, true);
                updateIndicator(0);
                break;
            case R.id.tv_indicator_send_orders_list:
                mVp.setCurrentItem(1, true);
                updateIndicator(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        String roomId = getIntent().getStringExtra("roomId");
        // One Bundle instance serves as the arguments for both pages, so both receive the same
        // roomId, or null if the intent had none.
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);

        List<Fragment> fragments = new ArrayList<>();
        SendOrdersFragment sendOrdersFragment = new SendOrdersFragment();
        sendOrdersFragment.setArguments(bundle);
        fragments.add(sendOrdersFragment);

        SendOrdersListFragment sendOrdersListFragment = new SendOrdersListFragment();
        sendOrdersListFragment.setArguments(bundle);
        fragments.add(sendOrdersListFragment);

        // Page order follows the list: index 0 is SendOrdersFragment and index 1 is
        // SendOrdersListFragment, matching the indexes used by onViewClicked and updateIndicator.
        FragmentTabAdapter<Fragment> adapter = new FragmentTabAdapter<>(getSupportFragmentManager(), fragments);
        mVp.setAdapter(adapter);
        mVp.setCurrentItem(0);

        // The page-change listener is added only after this, so the starting page's indicator has
        // to be set here by hand.
        updateIndicator(0);

        mVp.addOnPageChangeListener(this);
    }

    /**
     * Position 0 selects the first label and any other position selects the second, which works
     * because the pager has exactly two pages.
     */
    private void updateIndicator(int position) {
        if (position == 0) {
            mTvIndicatorSendOrders.setSelected(true);
            mTvIndicatorSendOrdersList.setSelected(false);
        } else {
            mTvIndicatorSendOrders.setSelected(false);
            mTvIndicatorSendOrdersList.setSelected(true);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
