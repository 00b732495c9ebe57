/*
 * Shows an order the user placed and lets them complete it or cancel it. initViews binds the
 * views, wires the title bar and creates the presenter. initData then reads "orderId" from the
 * intent and asks the presenter for the detail, so it depends on the presenter already existing.
 * The presenter answers through showOrderDetail, which fills the rows and stores userId,
 * orderState and serviceId. The profile click, the cancel menu and updateOrderState all read
 * orderState, and EventOrderState events for this order overwrite it. After a successful
 * completion the screen posts state "5" and a finish event, then opens the completed-order screen.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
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
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.OrderDetailPresenter;
import com.elnedex.yuebaobao.presenter.contract.OrderDetailView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.LineViewNoIcon;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.ui.widget.dialog.VipLevelUpdateDialog;
import com.elnedex.yuebaobao.ui.widget.pop.ItemMenuPopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.OnMenuItemClickListener;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.elnedex.yuebaobao.eventbus.EventFinishActivity;
import com.elnedex.yuebaobao.eventbus.EventOrderState;
import com.elnedex.yuebaobao.eventbus.EventSystemNoticeMsg;
import com.elnedex.yuebaobao.net.bean.resp.RespCompleteOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDetail;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * my 主动下单
 */

public class MakeOrderDetailActivity extends BaseActivity implements OrderDetailView {

    @Bind(R.id.iv_head_view)
    RoundAngleImageView mIvHeadView;          // 头像
    @Bind(R.id.tv_nick_name)
    TextView mTvNickName;
    @Bind(R.id.v_sex_age)
    SexAndAgeView mVSexAge;
    @Bind(R.id.layout_profile)
    RelativeLayout mLayoutProfile;              // 个人资料布局
    @Bind(R.id.layout_category)
    LineViewNoIcon mLayoutCategory;
    @Bind(R.id.layout_start_time)
    LineViewNoIcon mLayoutStartTime;
    @Bind(R.id.layout_num)
    LineViewNoIcon mLayoutNum;
    @Bind(R.id.layout_site)
    LineViewNoIcon mLayoutSite;
    @Bind(R.id.layout_price_method)
    LineViewNoIcon mLayoutPriceMethod;
    @Bind(R.id.layout_price_discont)
    LineViewNoIcon mLayoutPriceDiscont;
    @Bind(R.id.layout_price_last)
    LineViewNoIcon mLayoutPriceLast;
    @Bind(R.id.tv_order_description)
    TextView mTvOrderDescription;
    @Bind(R.id.layout_order_description)
    LinearLayout mLayoutOrderDescription;
    @Bind(R.id.tv_order_state)
    TextView mTvOrderState;
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tv_evalute_grade)
    TextView mTvEvaluteGrade;
    @Bind(R.id.iv_evalute_level)
    ImageView mIvEvaluteLevel;
    @Bind(R.id.tv_vip_level)
    VipLevelView mTvVipLevel;
    @Bind(R.id.tv_write_order_tip)
    TextView mTvWriteOrderTip;
    @Bind(R.id.iv_arrow)
    ImageView ivArrow;
    @Bind(R.id.btn_finsh)
    Button mBtnFinsh;

    /**
     * Read from the intent in initData and sent to the presenter unchanged; it is null if the
     * extra is missing.
     */
    private String orderId;
    /**
     * userId, orderState and serviceId stay null until showOrderDetail runs. Until then a profile
     * tap does nothing and the cancel menu uses the plain cancel screen.
     */
    private String userId;
    private String orderState;
    private String serviceId;
    private OrderDetailPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_rob_order_detail);
    }

    @Override
    protected void initViews() {
        // Binding has to come first, because the next statement already uses mLayoutTitle.
        ButterKnife.bind(this);
        initBase();
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View extraView) {
                // The title bar's extra action is the only way into the cancel menu.
                showCancelOrderMenu();
            }

            @Override
            public void onBackClick(View v) {
                closeActivity();
            }
        });
        // attachView hands the presenter this OrderDetailView, so it can call back showLoading,
        // showOrderDetail and onCompleteOrderSuccess.
        presenter = new OrderDetailPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
        presenter.setOrderId(orderId);
        presenter.getOrderDetail();
    }

    @OnClick({R.id.layout_profile, R.id.btn_finsh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_profile:     // 资料
                // The profile opens only when a matched user exists and the state is not "4". For
                // example, while matching is still in progress userId is empty and the tap is
                // ignored.
                if (!TextUtils.isEmpty(userId) && !TextUtils.equals(orderState, "4")) {
                    Navigator.toUserProfile(mContext, userId);
                }
                break;
            case R.id.btn_finsh:
                completeOrder();
                break;
        }
    }

    private void completeOrder() {
        // The tracking event is logged before the request is sent, so it is counted even if
        // completion fails.
        EventTracker.onEvent(mContext, "OrdersCentre_Information_CompleteOrder");
        presenter.completeOrder(orderId);
    }

    private void showCancelOrderMenu() {
        // The menu has a single entry, so the only index it reports is 0.
        ItemMenuPopWindow itemPop = new ItemMenuPopWindow(mContext, new String[]{"取消订单"});
        // An alpha of 0 makes the popup background fully transparent.
        itemPop.getBackground().setAlpha(0);
        itemPop.setOnItemSelectListener(new OnMenuItemClickListener<Integer>() {
            @Override
            public void onClick(Integer type) {
                switch (type) {
                    case 0:     // 取消订单
                        // State "4", shown as 进行中, goes to the ongoing-order cancel screen, which
                        // also takes serviceId. Every other state goes to the plain cancel screen,
                        // including null before the detail has loaded.
                        if (TextUtils.equals(orderState, "4")) {
                            Navigator.toCancelOngoingOrder(mContext, orderId, serviceId, "CANCEL_TYPE_USER");
                        } else {
                            Navigator.toCancelOrder(mContext, orderId, "CANCEL_TYPE_USER");
                        }
                        break;
                }
            }
        });
        itemPop.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The popup is kept in the inherited mPopupWindow field.
        mPopupWindow = itemPop;
    }


    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * There is nothing to do here; the progress dialog is already handled by hideLoading.
     */
    @Override
    public void onRequestEnd() {

    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void showOrderDetail(RespOrderDetail resp) {
        // These three fields drive the profile click, the cancel menu and the event handler.
        userId = resp.userId;
        orderState = resp.orderState;
        serviceId = resp.serviceId;
        if (TextUtils.equals(orderState, "4")) {
            // The arrow is hidden for state "4", the same state in which a profile tap is ignored.
            ivArrow.setVisibility(View.GONE);
        }
        //头像
        mImageLoader.displayImage(ImageUrlUtils.getSizedUrl(resp.headImg, ImageSize.SIZE_200), mIvHeadView, ImageOptions.getHeadOptions());
        // 订单类型
        mLayoutCategory.setValueText(resp.serviceName);
        // 性别年龄
        mVSexAge.setSexAndAge(resp.sex, resp.age);
        //昵称
        mTvNickName.setText(resp.nickName);
        // 数量
        mLayoutNum.setValueText(resp.orderNum + " " + resp.serviceUnit);
        //开始时间
        mLayoutStartTime.setValueText(DateUtils.format(resp.startTime, "MM-dd HH:mm"));                          // 时间
        // 评分，图片
        mTvEvaluteGrade.setText("评分 " + resp.averageScore);
        // The icon resource comes from DensityUtil.getLevelIcon for the service level.
        mIvEvaluteLevel.setImageResource(DensityUtil.getLevelIcon(resp.serviceLevel));
        // vip 等级
        mTvVipLevel.setVipLevel(resp.costLevel);
        // 匹配状态
        if(TextUtils.isEmpty(resp.userId)){         // 匹配中
            // 头像，地址，价格明细
            mLayoutProfile.setVisibility(View.GONE);
            // With no matched user, every price row is hidden. The finish button is left to
            // updateOrderState.
            mLayoutPriceMethod.setVisibility(View.GONE);
            mLayoutPriceLast.setVisibility(View.GONE);
            mLayoutPriceDiscont.setVisibility(View.GONE);
            // updateOrderState runs after this and hides the tip again for any cancelled state.
            mTvWriteOrderTip.setVisibility(View.VISIBLE);
        }else {
            mLayoutProfile.setVisibility(View.VISIBLE);
            // 方式价格
            mLayoutPriceMethod.setValueText(MoneyUtils.formatPrice(resp.orderPrice) + "元*" + resp.orderNum + " " + resp.serviceUnit);
            // 优惠券
            int discountCoupon = 0;
            // Integer.valueOf throws NumberFormatException for null or non-integer text, so "30"
            // gives 30 while "30.5" or null leaves the coupon at 0 and hides the discount row.
            try {
                discountCoupon = Integer.valueOf(resp.cost);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (discountCoupon <= 0) {
                mLayoutPriceDiscont.setVisibility(View.GONE);
            } else {
                mLayoutPriceDiscont.setValueText("-" + MoneyUtils.formatPrice(discountCoupon) + "元");
            }
            // 实付
            float lastPrice = resp.orderPrice * resp.orderNum - discountCoupon;
            // The amount paid is price times quantity minus the coupon. For example, orderPrice
            // 100, orderNum 2 and cost "30" give 170.
            mLayoutPriceLast.setValueText(MoneyUtils.formatPrice(lastPrice) + "元");
        }

        // 地址
        if (!TextUtils.isEmpty(resp.position)) {
            // The site row is shown only when a position is present, and hidden otherwise.
            mLayoutSite.setValueText(resp.position);
            mLayoutSite.setVisibility(View.VISIBLE);
        } else {
            mLayoutSite.setVisibility(View.GONE);
        }
        // 描述
        if (!TextUtils.isEmpty(resp.description)) {
            // The description block is shown only when there is text, and hidden otherwise.
            mLayoutOrderDescription.setVisibility(View.VISIBLE);
            mTvOrderDescription.setText(resp.description);
        } else {
            mLayoutOrderDescription.setVisibility(View.GONE);
        }
        // updateOrderState runs last, so its visibility changes override the ones made above.
        updateOrderState(resp.orderState);
    }


    /**
     * The parameter shadows the field of the same name. A state not listed here, such as "5",
     * changes no text and no visibility.
     */
    private void updateOrderState(String orderState){
        // 订单状态
        // 已取消
        if (TextUtils.equals(orderState, "12")
                || TextUtils.equals(orderState, "11")
                || TextUtils.equals(orderState, "9")
                || TextUtils.equals(orderState, "10")
                || TextUtils.equals(orderState, "13")) {
            // The five codes 9, 10, 11, 12 and 13 all display as cancelled. They hide the title's
            // extra image, the tip and the finish button.
            mTvOrderState.setText("已取消");
            mLayoutTitle.setExtraImageVisible(false);
            mTvWriteOrderTip.setVisibility(View.GONE);
            mBtnFinsh.setVisibility(View.GONE);
        } else if (TextUtils.equals(orderState, "2")) {     // 待确定
            mTvOrderState.setText("待确定");
        } else if (TextUtils.equals(orderState, "3")) {     // 待服务
            mTvOrderState.setText("待服务");
            mBtnFinsh.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(orderState, "4")) {     // 进行中
            mTvOrderState.setText("进行中");
            mBtnFinsh.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(orderState, "17")) {    // 退款审核中
            mTvOrderState.setText("退款审核中");
            // State "17" only changes the text and hides the title's extra image; the finish
            // button is left as it was.
            mLayoutTitle.setExtraImageVisible(false);
        }
    }

    @Subscribe
    public void onEventMainThread(EventOrderState eventOrderState) {
        // Only events for this screen's own order apply. The field is updated first so that later
        // clicks and menu choices see the new state; the arrow visibility is not recomputed.
        if (TextUtils.equals(eventOrderState.orderId, orderId)) {
            orderState = eventOrderState.orderState;
            updateOrderState(eventOrderState.orderState);
        }
    }
    // 升级事件
    @Subscribe public void onEventMainThread(EventSystemNoticeMsg eventSystemNoticeMsg) {
        // A level-up dialog appears only for msgType "12". It is skipped while the activity is
        // finishing or already destroyed, because a dialog cannot be shown on a window that is
        // going away.
        if (eventSystemNoticeMsg.msgType.equals("12") && !isFinishing() && !isDestroyed()) {
            VipLevelUpdateDialog dialog = new VipLevelUpdateDialog(mContext);
            dialog.setLevel(eventSystemNoticeMsg.msgEntity.curCostLevel);
            dialog.show();
        }
    }

    @Subscribe
    public void onEventMainThread(EventFinishActivity event) {
        // Any EventFinishActivity closes this screen, wherever it was posted from, including this
        // activity's own onCompleteOrderSuccess.
        closeActivity();
    }

    @Override
    public void onCompleteOrderSuccess(RespCompleteOrder ack) {
        // This local variable shadows the orderState field; only the posted event carries "5".
        EventOrderState orderState = new EventOrderState();
        orderState.orderId = orderId;
        // This order's own EventOrderState subscriber also receives the "5". It sets the field,
        // but "5" matches no branch in updateOrderState, so nothing on screen changes.
        orderState.orderState = "5";
        EventBus.getDefault().post(orderState);
        EventBus.getDefault().post(new EventFinishActivity());
        // The completed-order screen is opened after both events have been posted; "1" is passed
        // through unchanged.
        Navigator.toOrderCompleted(mContext, orderId, "1");
    }
}
