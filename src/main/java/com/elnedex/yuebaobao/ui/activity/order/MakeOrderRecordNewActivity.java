/*
 * Hosts two order pages in a swipeable pager, all orders first and order replies second, and
 * manages a red dot for replies. The dot starts visible when the launching intent carries from =
 * 1. It is hidden once any page after the first is selected. When the page is left with the dot
 * hidden, an EventBus notice is posted that sets the order message count to zero.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.eventbus.EventSystemNoticeMsg;
import com.elnedex.yuebaobao.model.SystemNoticeMsgEntity;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.FragmentListPagerAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.fragment.makeorder.AllMakeOrderListFragment;
import com.elnedex.yuebaobao.ui.fragment.makeorder.OrderReplyCommentFragment;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MakeOrderRecordNewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private FragmentListPagerAdapter pagerAdapter;
    /**
     * Holds the pages in tab order: index 0 is all orders and index 1 is replies. onPageSelected
     * relies on that order.
     */
    private List<BaseFragment2> fragments = new ArrayList<>();
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.layout_indicator_tab)
    LinearLayout mLayoutIndicatorTab;
    @Bind(R.id.indicator)
    UnderlinePageIndicator mIndicator;
    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.v_order_reply_red_dot)
    View mOrderReplayRedDot;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_make_order_record_new);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View view) {

            }

            @Override
            public void onBackClick(View view) {
                // onBackPressed runs first, so the red-dot notice is posted before closePage.
                onBackPressed();
                closePage();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        int msgOrder = intent.getIntExtra("from", 0);

        fragments.add(new AllMakeOrderListFragment());
        fragments.add(new OrderReplyCommentFragment());
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        mPager.setAdapter(pagerAdapter);
        mIndicator.addTabs(mLayoutIndicatorTab, 4);
        mIndicator.bindViewPager(mPager, 0);
        // This activity receives page changes from the indicator, which is bound to mPager
        // starting at page 0.
        mIndicator.setOnPageChangeListener(this);

        mOrderReplayRedDot.setVisibility(msgOrder == 1 ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onBackPressed() {
        // Example: opened with from = 1 and left without visiting replies, the dot is still
        // visible and nothing is posted. Opened with from = 0, or left after viewing replies, the
        // count reset is posted.
        if (mOrderReplayRedDot.getVisibility() == View.GONE) {
            // 发送订单消息数清零的通知
            EventSystemNoticeMsg msg = new EventSystemNoticeMsg();
            msg.msgType = "20";
            msg.msgEntity = new SystemNoticeMsgEntity();
            msg.msgEntity.msgOrder = 0;
            EventBus.getDefault().post(msg);
        }
        super.onBackPressed();
    }

    @Override
    public void onPageSelected(int i) {
        // The dot is hidden once; later selections, including a return to page 0, leave it hidden.
        if (i > 0 && mOrderReplayRedDot.getVisibility() == View.VISIBLE) {
            mOrderReplayRedDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

}
