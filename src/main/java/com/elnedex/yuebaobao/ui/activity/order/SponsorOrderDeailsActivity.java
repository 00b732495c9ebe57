/*
 * Shows the details of the order the user has just posted, read from the session, and a countdown
 * tip for the time left on it. The activity registers as a listener of the shared
 * OrderCountDownManager in initData and removes itself in onDestroy. Each tick rewrites the tip,
 * and the end of the countdown cancels out to the main screen. The page also closes on back, or
 * when an order-accepted or finish-activity event arrives on the event bus.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.OrderCountDownManager;
import com.elnedex.yuebaobao.eventbus.EventBaobaoAcceptOrder;
import com.elnedex.yuebaobao.eventbus.EventFinishActivity;
import com.elnedex.yuebaobao.net.bean.resp.RespWriteOrder;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.LineViewNoIcon;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

/**
 * 发单人成功发单页面
 */
public class SponsorOrderDeailsActivity extends BaseActivity implements OrderCountDownManager.CountDownListener {


    /**
     * Shared manager instance, assigned in initData; onDestroy uses it to unregister this activity
     * so that ticks stop reaching a destroyed screen.
     */
    private OrderCountDownManager countdown;

    @Bind(R.id.layout_category)
    LineViewNoIcon mLayoutCategory;
    @Bind(R.id.layout_num)
    LineViewNoIcon mLayoutNum;
    @Bind(R.id.layout_site)
    LineViewNoIcon mLayoutSite;
    @Bind(R.id.layout_sex)
    LineViewNoIcon mLayoutSex;
    @Bind(R.id.layout_start_time)
    LineViewNoIcon mLayoutStartTime;
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tv_order_description)
    TextView mTvOrderDescription;
    @Bind(R.id.layout_order_description)
    LinearLayout mLayoutOrderDescription;
    @Bind(R.id.tv_write_order_tip)
    TextView mTvWriteOrderTip;
    @Bind(R.id.tv_order_state)
    TextView mTvOrderState;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_sponsor_orderdeails);
    }

    @Override
    protected void initView() {
        // Views must be bound before the title listener below is set, because mLayoutTitle is
        // filled by this call.
        ButterKnife.bind(this);
        registerEventBus();

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                finishPage();
            }
        });

    }

    @Override
    protected void initData() {
        // Every row below is filled from this one session object, which holds the order that was
        // just written.
        RespWriteOrder orderDetailInfo = UserSession.getWriteOrder();
        mLayoutCategory.setValueText(orderDetailInfo.serviceName);
        String showFormat = "MM-dd HH:mm";

        String dateFormat = DateUtils.format(orderDetailInfo.startTime, showFormat);

        mLayoutStartTime.setValueText(dateFormat);


        // Quantity and unit are joined with a space, for example orderNum 3 and serviceUnit "h"
        // display as "3 h".
        mLayoutNum.setValueText(orderDetailInfo.orderNum + " " + orderDetailInfo.serviceUnit);
        String sexTip = "";
        // Sex codes map as "0" to all, "1" to male and "2" to female; any other code leaves the
        // row text empty.
        switch (orderDetailInfo.sex) {
            case "0":
                sexTip = "全部";
                break;
            case "1":
                sexTip = "男";
                break;
            case "2":
                sexTip = "女";
                break;

        }
        mLayoutSex.setValueText(sexTip);
        // The site row is shown only when a position exists, and it is removed from the layout
        // otherwise.
        if (!TextUtils.isEmpty(orderDetailInfo.position)) {
            mLayoutSite.setVisibility(View.VISIBLE);
            mLayoutSite.setValueText(orderDetailInfo.position);
        } else {
            mLayoutSite.setVisibility(View.GONE);
        }

        // The whole description block is hidden when there is no description, not just its text.
        if (!TextUtils.isEmpty(orderDetailInfo.description)) {
            mLayoutOrderDescription.setVisibility(View.VISIBLE);
            mTvOrderDescription.setText(orderDetailInfo.description);
        } else {
            mLayoutOrderDescription.setVisibility(View.GONE);
        }

        countdown = OrderCountDownManager.getInstance();
        // From here on the manager calls onCountdownTick and onCountdownFinished on this activity.
        countdown.addListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countdown.removeListener(this);
    }

    @Override
    public void onCountdownTick(int pastSeconds) {
        // 倒计时总时长为 480 秒
        int leftSeconds = 480 - pastSeconds;
        String tipTime;
        // At exactly 60 seconds left the tip still counts in seconds ("60秒"); above that it shows
        // whole minutes, rounded down.
        if (leftSeconds <= 60) {
            tipTime = leftSeconds + "秒";
        } else {
            int leftMinutes = leftSeconds / 60;
            tipTime = leftMinutes + "分钟";
        }
        // The time text is inserted into the tip string resource, formatted with the China locale.
        mTvWriteOrderTip.setText(String.format(Locale.CHINA, getString(R.string.tip_rob_order_time_down), tipTime));
    }

    /**
     * The order is treated as cancelled: a toast is shown, the app goes to the main screen, and
     * then this page closes.
     */
    @Override
    public void onCountdownFinished() {
        ToastUtils.show("订单已取消");
        Navigator.toMain(context);
        finishAndNotify();
    }

    /**
     * Posting EventFinishActivity before finishing lets every other screen subscribed to that
     * event close as well.
     */
    private void finishAndNotify() {
        EventFinishActivity event = new EventFinishActivity();
        postEvent(event);
        finishPage();
    }

    /**
     * Once the order is accepted, this waiting page is closed.
     */
    @Subscribe
    public void onEventMainThread(EventBaobaoAcceptOrder event) {
        finishPage();
    }

    @Subscribe
    public void onEventMainThread(EventFinishActivity event) {
        finishPage();
    }
}
