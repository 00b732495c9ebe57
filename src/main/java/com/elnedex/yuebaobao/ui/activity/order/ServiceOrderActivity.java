/*
 * Shows one service order and lets the user accept or refuse it. initView creates an
 * OrderDetailPresenter2 and attaches this activity to it. initData needs that presenter: it reads
 * orderId and orderType3 from the intent and asks for the detail. showOrderDetail fills each row,
 * maps orderState to a status label and shows the accept/refuse bar only for state "2". Refusing
 * opens the cancel page and closes this one; accepting calls the presenter, and onOrderAccepted
 * relabels the page and posts an EventOrderState.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventFinishActivity;
import com.elnedex.yuebaobao.eventbus.EventOrderState;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDetail;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.OrderDetailPresenter2;
import com.elnedex.yuebaobao.presenter.contract.OrderDetailView2;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.LineViewNoIcon;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class ServiceOrderActivity extends BaseActivity implements OrderDetailView2 {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;//标题
    @Bind(R.id.iv_head_view)
    RoundAngleImageView mIvHeadView;
    @Bind(R.id.tv_nick_name)
    TextView mTvNickName;
    @Bind(R.id.v_sex_age)
    SexAndAgeView mVSexAge;//性别年龄
    @Bind(R.id.layout_profile)
    RelativeLayout mLayoutProfile;
    @Bind(R.id.layout_category)
    LineViewNoIcon mLayoutCategory;//订单类型
    @Bind(R.id.layout_start_time)
    LineViewNoIcon mLayoutStartTime;//开始时间
    @Bind(R.id.layout_num)
    LineViewNoIcon mLayoutNum;//数量
    @Bind(R.id.layout_site)
    LineViewNoIcon mLayoutSite;//地点

    @Bind(R.id.layout_billing_way)
    LineViewNoIcon mLayoutBillingWay;//计费方式
    @Bind(R.id.layout_voucher_money)
    LineViewNoIcon mLayoutVoucherMoney;//代金券金额
    @Bind(R.id.layout_pay_money)
    LineViewNoIcon mLayoutPayMoney;//实付款
    @Bind(R.id.iv_refuse)
    ImageTextView mIvRefuse;//拒绝
    @Bind(R.id.iv_consent)
    ImageTextView mIvConsent;//同意

    @Bind(R.id.tv_evalute_grade)
    TextView mTvEvaluteGrade;//评价等级
    @Bind(R.id.iv_skill_level)
    ImageView mIvSkillLevel;//技能等级
    @Bind(R.id.tv_vip_level)
    VipLevelView mTvVipLevel;//vip等级

    @Bind(R.id.tv_appraise_count)
    TextView mTvAppraiseCount;

    @Bind(R.id.layout_bottom)
    RelativeLayout mLayoutBottom;
    @Bind(R.id.tv_order_state)
    TextView mTvOrderState;
    @Bind(R.id.iv_arrow)
    ImageView mIvArrow;
    @Bind(R.id.tv_order_description)
    TextView mTvOrderDescription;//订单描述
    @Bind(R.id.layout_order_description)
    LinearLayout mLayoutOrderDescription;//订单描述

    /**
     * Null until the first showOrderDetail, which is why the profile click checks it.
     */
    private RespOrderDetail orderDetail;
    /**
     * Created in initView; initData and the consent click call it, so initView must run before
     * either of them.
     */
    protected OrderDetailPresenter2 presenter;

    /**
     * Set only when the average score is non-zero; otherwise it keeps its earlier value, which is
     * null on first load.
     */
    private String appraiseCount;
    /**
     * Starts as the intent's orderId and is replaced by the id in the loaded detail; refusing and
     * the accepted event use whichever value is current.
     */
    protected String orderId;
    /**
     * Only compared with "2", to choose which tracking event names refusing and accepting send.
     */
    protected String orderType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_service_order);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initBaseView();

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View view) {
            }

            @Override
            public void onBackClick(View view) {
                closePage();
            }
        });

        presenter = new OrderDetailPresenter2();
        presenter.attachView(this);
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
        orderType = getIntent().getStringExtra("orderType3");
        // The id must be set on the presenter before getOrderDetail, which takes no arguments.
        presenter.setOrderId(orderId);
        presenter.getOrderDetail();
    }

    /**
     * 显示订单详情
     */
    @Override
    public void showOrderDetail(RespOrderDetail orderDetail) {
        this.orderDetail = orderDetail;

        // The avatar URL is built for SIZE_200 before it is loaded into the round image view.
        ImageLoader.displayImage(ImageUrlUtils.buildSizedUrl(orderDetail.headImg, ImageSize.SIZE_200), mIvHeadView, ImageOptions.getAvatarOptions());//头像

        //评分和评价人数
        mTvNickName.setText(orderDetail.nickName);//昵称

        // A zero average score hides only the grade text; mTvAppraiseCount keeps whatever it
        // showed before. A score of 4.5 with a count of "12" gives "评分 4.5" and "12 条评价".
        if (orderDetail.appraisedAverageScore != 0) {
            mTvEvaluteGrade.setText(String.format(Locale.CHINA, "评分 %s",
                    orderDetail.appraisedAverageScore));
            appraiseCount = orderDetail.appraisedCount;
            mTvAppraiseCount.setText(String.format(Locale.CHINA, "%s 条评价", appraiseCount));
        } else {
            mTvEvaluteGrade.setVisibility(View.GONE);
        }

        //性别年龄
        mVSexAge.setSexAndAge(orderDetail.sex, orderDetail.age);


        // DensityUtil maps serviceLevel to the drawable resource used as the skill badge.
        mIvSkillLevel.setImageResource(DensityUtil.getSkillLevelRes(orderDetail.serviceLevel));
        //vipLv
        mTvVipLevel.setVipLevel(orderDetail.costLevel);

        // 类型
        mLayoutCategory.setValueText(orderDetail.serviceName);
        //开始时间
        String time = DateUtils.format(orderDetail.startTime, "MM-dd HH:mm");
        // The quantity and price rows both use orderNum and serviceUnit. For orderNum 2 and unit
        // "h", the quantity row reads "× 2 h" and the price row reads the formatted orderPrice
        // followed by "元*2 h".
        mLayoutStartTime.setValueText(time);
        //数量
        mLayoutNum.setValueText("× " + orderDetail.orderNum + " " + orderDetail.serviceUnit);
        //单价
        mLayoutBillingWay.setValueText(MoneyUtils.formatMoney(orderDetail.orderPrice) + "元*" + orderDetail.orderNum + " " + orderDetail.serviceUnit);
        //优惠券
        if (!TextUtils.isEmpty(orderDetail.cost) && !TextUtils.equals(orderDetail.cost, "0")) {
            // The row is shown only when cost is non-empty and not exactly "0". cost is parsed
            // with Integer.valueOf, so a non-integer string such as "1.5" throws
            // NumberFormatException here. For "500" the row reads "-", then formatMoney(500), then
            // "元".
            mLayoutVoucherMoney.setValueText("-" + MoneyUtils.formatMoney(Integer.valueOf(orderDetail.cost)) + "元");
            mLayoutVoucherMoney.setVisibility(View.VISIBLE);
        } else {
            mLayoutVoucherMoney.setVisibility(View.GONE);
        }
        //支付金额
        mLayoutPayMoney.setValueText(MoneyUtils.formatMoney(orderDetail.actualCost) + "元");

        // Replaces the id read from the intent, so later refuse and accept actions use the id from
        // the loaded detail.
        this.orderId = orderDetail.orderId;

        // The location row is hidden when position is null or empty.
        if (!TextUtils.isEmpty(orderDetail.position)) {
            mLayoutSite.setVisibility(View.VISIBLE);
            mLayoutSite.setValueText(orderDetail.position);
        } else {
            mLayoutSite.setVisibility(View.GONE);
        }
        //设置订单状态
        if (TextUtils.equals(orderDetail.orderState, "12") || TextUtils.equals(orderDetail.orderState, "11")
                || TextUtils.equals(orderDetail.orderState, "9") || TextUtils.equals(orderDetail.orderState, "10")
                || TextUtils.equals(orderDetail.orderState, "13")) {
            // States 9 through 13 all count as cancelled and also hide the title's extra image.
            mTvOrderState.setText("已取消");
            mLayoutTitle.setExtraImageVisible(false);
        } else if (TextUtils.equals(orderDetail.orderState, "2")) {
            mTvOrderState.setText("30分钟后订单结束");
        } else if (TextUtils.equals(orderDetail.orderState, "3")) {
            mTvOrderState.setText("待服务");
        } else if (TextUtils.equals(orderDetail.orderState, "4")) {
            mTvOrderState.setText("进行中");
        } else if (TextUtils.equals(orderDetail.orderState, "17")){
            // Any state not listed here leaves mTvOrderState with its previous text.
            mTvOrderState.setText("争议订单审核中");
        }

        //订单详情
        if (!TextUtils.isEmpty(orderDetail.description)) {
            mLayoutOrderDescription.setVisibility(View.VISIBLE);
            mTvOrderDescription.setText(orderDetail.description);
        } else {
            mLayoutOrderDescription.setVisibility(View.GONE);
        }

        // 如果订单状态 == 2 订单待接 显示底部布局
        if (TextUtils.equals(orderDetail.orderState, "2")) {
            // Only state "2" shows the accept/refuse bar; every other state hides it, including 3,
            // the state reached after accepting.
            mLayoutBottom.setVisibility(View.VISIBLE);
        } else {
            mLayoutBottom.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.layout_profile, R.id.iv_refuse, R.id.iv_consent})
    public void onClick(View view) {
        // All three bound views share this handler and are told apart by id.
        switch (view.getId()) {
            case R.id.layout_profile://点击到个人详情
                // Before the detail arrives there is no userId to open, so taps on the profile are
                // ignored.
                if (orderDetail != null) {
                    Navigator.toUserProfile(mContext, orderDetail.userId);//跳转到用户详情
                }
                break;
            case R.id.iv_refuse://拒绝
                //统计
                if (TextUtils.equals("2", orderType)) {
                    // An orderType of "2" selects the GiveMeOrder event names; any other value,
                    // including null, selects the Msg_OrderCentre ones.
                    EventTracker.onEvent(mContext, "GiveMeOrder_Information_Reject");//拒绝接单
                } else {
                    EventTracker.onEvent(mContext, "Msg_OrderCentre_Information_Reject");//拒绝接单
                }
                Navigator.toCancelOrder(mContext, orderId, "CANCEL_TYPE_SERVICE");
                // The page closes right after the cancel page is started, so it does not remain
                // underneath it.
                closePage();
                break;
            case R.id.iv_consent://同意
                //统计
                if (TextUtils.equals("2", orderType)) {
                    EventTracker.onEvent(mContext, "GiveMeOrder_Information_Agree");//同意接单
                } else {
                    EventTracker.onEvent(mContext, "Msg_OrderCentre_Information_Agree");//同意接单
                }

                // Unlike refusing, the page stays open here; the bar is hidden later in
                // onOrderAccepted.
                presenter.acceptOrder();
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public Context getContext() {
        return mContext;
    }

    /**
     * 接单成功
     */
    @Override
    public void onOrderAccepted(Object result) {
        // The label "待服务" and the state "3" sent below match what showOrderDetail uses for state
        // 3, so this page and any listeners agree without a reload.
        ToastUtils.showShort("已接单");
        mLayoutBottom.setVisibility(View.GONE);
        mTvOrderState.setText("待服务");

        //更新订单列表
        EventOrderState event = new EventOrderState();
        event.orderId = orderId;
        event.orderState = "3";
        // Listeners receive orderId, which at this point is the id from the loaded detail.
        postEvent(event);
    }


    @Subscribe
    public void onEventMainThread(EventFinishActivity finishActivity) {
        // Any EventFinishActivity received closes this page, whichever order it concerns.
        closePage();
    }
}
