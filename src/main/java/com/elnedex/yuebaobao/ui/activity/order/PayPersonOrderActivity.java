/*
 * Shows a booked service's order summary and lets the user pay it from their balance or through
 * one of two external services, identified by the payType strings "recharge", "weixinService" and
 * "aliDirectService". readIntentExtras fills the fields and summary rows, initData picks a default
 * option by comparing the cached balance with totalMoney, and the row clicks switch payType while
 * ticking one check box. Submitting passes orderId, totalMoney and payType to PayOrderPresenter.
 * handlePaymentResult completes the flow, reached from a balance-paid response or an order notice
 * on EventBus, and ends with finishPage.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.eventbus.EventFinishActivity;
import com.elnedex.yuebaobao.eventbus.EventOrderState;
import com.elnedex.yuebaobao.eventbus.EventSystemNoticeMsg;
import com.elnedex.yuebaobao.eventbus.EventVoucher;
import com.elnedex.yuebaobao.eventbus.EventWechatPaySuccess;
import com.elnedex.yuebaobao.net.bean.resp.RespPayOrder;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.contract.PayOrderView;
import com.elnedex.yuebaobao.presenter.PayOrderPresenter;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.LineViewNoIcon;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;
import com.elnedex.yuebaobao.ui.widget.pop.ItemMenuPopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.OnMenuItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 预约订单支付
 */
public class PayPersonOrderActivity extends BaseActivity implements PayOrderView {

    /**
     * Amount charged, read from the intent as "serviceTotalMoney" with default 0. It drives the
     * balance check in initData, is sent with the pay request and is passed on to the paid-order
     * page.
     */
    protected int totalMoney;
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.iv_head_view)
    RoundAngleImageView mIvHeadView;
    @Bind(R.id.tv_nick_name)
    TextView mTvNickName;
    @Bind(R.id.v_sex_age)
    SexAndAgeView mVSexAge;
    @Bind(R.id.layout_profile)
    RelativeLayout mLayoutProfile;
    @Bind(R.id.layout_category)
    LineViewNoIcon mLayoutCategory;
    @Bind(R.id.layout_price_method)
    LineViewNoIcon mLayoutPriceMethod;
    @Bind(R.id.layout_price_discont)
    LineViewNoIcon mLayoutPriceDiscont;
    @Bind(R.id.layout_price_last)
    LineViewNoIcon mLayoutPriceLast;
    @Bind(R.id.tv_recharge_enough_icon)
    ImageTextView mTvRechargeEnoughIcon;
    @Bind(R.id.tv_recharge_enough)
    TextView mTvRechargeEnough;
    @Bind(R.id.iv_check_box_recharge_enough)
    CheckBox mIvCheckBoxRechargeEnough;
    @Bind(R.id.layout_pay_recharge_enough)
    RelativeLayout mLayoutPayRechargeEnough;
    @Bind(R.id.iv_check_box_wechat)
    CheckBox mIvCheckBoxWechat;
    @Bind(R.id.layout_pay_wechat)
    RelativeLayout mLayoutPayWechat;
    @Bind(R.id.iv_check_box_ali)
    CheckBox mIvCheckBoxAli;
    @Bind(R.id.layout_pay_alipay)
    RelativeLayout mLayoutPayAlipay;
    @Bind(R.id.tv_recharge_disable_icon)
    ImageTextView mTvRechargeDisableIcon;
    @Bind(R.id.tv_recharge_disable)
    TextView mTvRechargeDisable;
    @Bind(R.id.layout_pay_recharge_disable)
    RelativeLayout mLayoutPayRechargeDisable;
    @Bind(R.id.btn_commit)
    Button mBtnCommit;
    @Bind(R.id.tv_balance_money)
    TextView mTvBalanceMoney;
    @Bind(R.id.layout_bottom)
    LinearLayout mLayoutBottom;
    @Bind(R.id.layout_price_loaction)
    LineViewNoIcon mLayoutPriceLoaction;

    private String orderId;
    /**
     * Holds "recharge", "weixinService" or "aliDirectService", set only by the three select
     * methods; null until initData picks a default.
     */
    private String payType;
    private PayOrderPresenter presenter;
    /**
     * Voucher discount from the intent; any value above 0 shows the discount row and, after
     * payment, lowers the cached voucher count by one.
     */
    private float voucherPrice;
    private int balance;

    /**
     * The intent's "from" extra, default 0; trackPaymentPage logs different events for 0 and 1 and
     * none for other values.
     */
    private int fromSource;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initWindow();
        setContentView(R.layout.activity_pay_person_order);
    }

    @Override
    protected void initViews() {
        // Every view field is null until this bind; the title listener below and initData both use
        // these fields.
        ButterKnife.bind(this);

        // The matching unregister is in onDestroy; greenrobot EventBus throws when the same
        // instance is registered twice, so this must run once per page.
        EventBus.getDefault().register(this);

        presenter = new PayOrderPresenter();
        presenter.attachView(this);

        // The extra action opens the cancel-order menu, and the back action goes through
        // onBackPressed so it gets the same confirm dialog as the back key.
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View view) {

                showCancelMenu();
            }

            @Override
            public void onBackClick(View view) {
                onBackPressed();
            }
        });

        //统计支付页面展示
        EventTracker.onEvent(mActivity, "PaymentPage_Display");
    }

    @Override
    protected void initData() {
        readIntentExtras();
        balance = UserSession.getUserInfo().recharge;
        mTvRechargeEnough.setText("(余额" + MoneyUtils.formatMoney(balance) + "元)");

        // The comparison is strict, so a balance equal to the total still allows balance payment.
        // For example, balance 3000 with totalMoney 5000 preselects "weixinService", hides the
        // balance row and shows the disabled row with the balance. Balance 5000 with total 5000
        // preselects "recharge".
        if (balance < totalMoney) {
            selectWechatPay();
            mLayoutPayRechargeEnough.setVisibility(View.GONE);
            mLayoutPayRechargeDisable.setVisibility(View.VISIBLE);
            mTvRechargeDisable.setText(MoneyUtils.formatMoney(balance) + "元");

        } else {
            // Only this branch fills mTvBalanceMoney; the visibility of the two balance rows is
            // left as the layout sets it.
            selectRechargePay();
            mTvBalanceMoney.setText(MoneyUtils.formatMoney(balance) + "元");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.layout_pay_wechat, R.id.btn_commit, R.id.layout_pay_alipay, R.id.layout_pay_recharge_enough})
    public void onClick(View view) {

        // Ids not listed here are ignored; the binder attaches this handler only to these four
        // ids.
        switch (view.getId()) {

            case R.id.btn_commit:
                submitOrder();
                break;

            case R.id.layout_pay_wechat:
                selectWechatPay();
                break;

            case R.id.layout_pay_alipay:
                selectAliPay();
                break;

            case R.id.layout_pay_recharge_enough:
                selectRechargePay();
                break;
        }
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        trackPaymentPage();

        // Tracking runs before the request, so the event is logged even if the payment later
        // fails. totalMoney is sent as read from the intent, not recomputed from price and
        // voucher.
        presenter.payOrder(orderId, totalMoney, payType);
    }

    private void trackPaymentPage() {

        // At most one payType check matches in each block, since payType holds a single value.
        if (fromSource == 0) {
            //统计支付页面（用余额支付）
            if (TextUtils.equals(payType, "recharge")) {
                EventTracker.onEvent(mActivity, "PaymentPage_Balance");
            }
            //统计支付页面（用微信支付）
            if (TextUtils.equals(payType, "weixinService")) {
                EventTracker.onEvent(mActivity, "PaymentPage_WeChatPay");
            }
            //统计支付页面（用支付宝支付）
            if (TextUtils.equals(payType, "aliDirectService")) {
                EventTracker.onEvent(mActivity, "PaymentPage_Alipay");
            }
        }


        if (fromSource == 1) {
            //统计定制订单-支付页面（用余额支付）
            if (TextUtils.equals(payType, "recharge")) {
                EventTracker.onEvent(mActivity, "TailoredOrder_SelectionBaby_Balance");
            }
            //统计定制订单-支付页面（用微信支付）
            if (TextUtils.equals(payType, "weixinService")) {
                EventTracker.onEvent(mActivity, "TailoredOrder_SelectionBaby_WeChatPay");
            }
            //统计定制订单-支付页面（用支付宝支付）
            if (TextUtils.equals(payType, "aliDirectService")) {
                EventTracker.onEvent(mActivity, "TailoredOrder_SelectionBaby_Alipay");
            }

            // Logged for fromSource 1 whatever payType is, so "recharge" there logs both the
            // balance event and this one.
            EventTracker.onEvent(mActivity, "TailoredOrder_SelectionBaby_Payment");
        }
    }

    /**
     * 选中余额支付选项
     */
    private void selectRechargePay() {
        // Each select method sets payType and all three check boxes together, keeping the ticked
        // box in step with payType; a new option must do the same in every select method.
        payType = "recharge";

        mIvCheckBoxRechargeEnough.setChecked(true);
        mIvCheckBoxWechat.setChecked(false);
        mIvCheckBoxAli.setChecked(false);
    }

    /**
     * 选中微信选项
     */
    private void selectWechatPay() {
        payType = "weixinService";
        mIvCheckBoxRechargeEnough.setChecked(false);
        mIvCheckBoxWechat.setChecked(true);
        mIvCheckBoxAli.setChecked(false);
    }

    /**
     * 选中支付宝选项
     */
    private void selectAliPay() {
        payType = "aliDirectService";

        mIvCheckBoxRechargeEnough.setChecked(false);
        mIvCheckBoxWechat.setChecked(false);
        mIvCheckBoxAli.setChecked(true);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * This page acts only on onPayOrderLoaded and the EventBus events below; the generic result is
     * ignored.
     */
    @Override
    public void onDataLoaded(Object object) {
        // nothing
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    /**
     * 处理支付完成
     */
    public void handlePaymentResult(String orderState) {
        // Reached from a balance-payment response and from a type "10" system notice for this
        // order. Either way it ends by opening the paid-order page and closing this one.
        hideLoading();

        //通知订单状态变化
        EventOrderState orderStateEvent = new EventOrderState();
        // The order's new state is posted so other subscribers can update it; orderState comes
        // from the pay response or the notice.
        orderStateEvent.orderId = orderId;
        orderStateEvent.orderState = orderState;
        EventBus.getDefault().post(orderStateEvent);

        // Only the locally cached count changes, for example 3 becomes 2; EventVoucher is then
        // posted so listeners can re-read it.
        if (voucherPrice > 0) {
            //更新本地优惠券数量
            UserSession.setVoucherCount(UserSession.getUserInfo().voucherCount - 1);
            EventBus.getDefault().post(new EventVoucher());
        }
        Navigator.toPaidOrder(mActivity, orderId, totalMoney);
        finishPage();
    }

    /**
     * 读取Intent属性
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        // String extras that are missing stay null and reach the views as null; a missing age
        // becomes 18.
        orderId = intent.getStringExtra("orderId");
        String userHead = intent.getStringExtra("userHead");
        String userNickName = intent.getStringExtra("userNickName");
        int userAge = intent.getIntExtra("userAge", 18);
        String userSex = intent.getStringExtra("userSex");

        String serviceName = intent.getStringExtra("serviceName");
        intent.getLongExtra("serviceStartTime", 0L);
        String serviceCount = intent.getStringExtra("serviceCount");
        String serviceUnit = intent.getStringExtra("serviceUnit");
        int servicePrice = intent.getIntExtra("servicePrice", 0);
        voucherPrice = intent.getIntExtra("serviceVoucherPrice", 0);
        // Default 0 when the extra is missing, which makes the balance check in initData pass for
        // any non-negative balance.
        totalMoney = intent.getIntExtra("serviceTotalMoney", 0);
        String location = intent.getStringExtra("loaction");

        fromSource = intent.getIntExtra("from", 0);

        //更新用户头像昵称
        ImageLoader.displayImage(ImageUrlUtils.getSizedUrl(userHead, ImageSize.SIZE_200), mIvHeadView, ImageOptions.getAvatarOptions());
        mLayoutCategory.setValueText(serviceName);
        mVSexAge.setSexAndAge(userSex, userAge);
        mTvNickName.setText(userNickName);

        //更新订单金额：
        mLayoutPriceMethod.setValueText( MoneyUtils.formatMoney(servicePrice) + "元*" + serviceCount + " " + serviceUnit);
        //优惠金额
        if (voucherPrice <= 0) {
            // A zero or negative voucher hides the row; above 0 it shows as a deduction, e.g. if
            // formatMoney returns "10" the row reads "-10元".
            mLayoutPriceDiscont.setVisibility(View.GONE);
        } else {
            mLayoutPriceDiscont.setValueText("-" + MoneyUtils.formatMoney(voucherPrice) + "元");
        }

        mLayoutPriceLast.setValueText(MoneyUtils.formatMoney(totalMoney) + "元");

        // The key "loaction" must match what the sending page puts in the intent; an empty or
        // missing value hides the row.
        if (!TextUtils.isEmpty(location)) {
            mLayoutPriceLoaction.setVisibility(View.VISIBLE);
            mLayoutPriceLoaction.setValueText(location);
        } else {
            mLayoutPriceLoaction.setVisibility(View.GONE);
        }

        // With source 1 the title's extra icon is hidden, so the cancel-order menu cannot be
        // opened from the title.
        if (fromSource == 1) {
            mLayoutTitle.setExtraImageVisible(false);
        }
    }

    @Override
    public void onPayOrderLoaded(RespPayOrder resp) {

        // Only a balance payment completes here: the cached balance is replaced with the server's
        // value and the page finishes. Responses with the other two driverId values take no action
        // on this page.
        if (TextUtils.equals(resp.driverId, "recharge")) {//余额支付
            UserSession.setRecharge(resp.recharge);  //更新本地余额
            handlePaymentResult(resp.orderState);

        } else if (TextUtils.equals(resp.driverId, "aliDirectService")) {//支付宝支付

        } else if (TextUtils.equals(resp.driverId, "weixinService")) {//微信支付

        }
    }

    /**
     * 微信支付结果，失败时关闭加载框
     */
    @Subscribe
    public void onEventMainThread(EventWechatPaySuccess event) {
        // A negative state closes the loading dialog so the user can try again; any other state
        // leaves it up. With no threadMode given, this runs on the posting thread, and since it
        // touches the UI it expects posts from the main thread.
        if (event.state < 0) {
            hideLoading();
        }
    }

    /**
     * 退出当前页面
     */
    @Subscribe
    public void onEventMainThread(EventFinishActivity event) {
        finishPage();
    }

    /**
     * 推送处理
     */
    @Subscribe
    public void onEventMainThread(EventSystemNoticeMsg event) {
        //订单支付成功
        if (TextUtils.equals(event.msgType, "10") && TextUtils.equals(event.msgEntity.orderId, orderId)) {
            // Only the notice of this page's own order completes the payment here.
            handlePaymentResult(event.msgEntity.orderState);
        }
    }


    /**
     * super is not called, so back never closes the page directly; only the dialog's finishing
     * listener does.
     */
    @Override
    public void onBackPressed() {
        AppCompatDialog dialog = DialogUtils.createConfirmDialog(mActivity, "是否确认放弃宝宝", "这么轻易的要放弃？\n订单超时未支付，会被取消哦～～", "继续支付", "放弃宝宝", null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PayPersonOrderActivity.this.finishPage();
            }
        });
        // With cancelable false the back key cannot dismiss the dialog, so the user must pick one
        // of its two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 未支付点击title显示列表
     */
    private void showCancelMenu() {
        // The menu has one entry, so position 0 is the only case with an action.
        final ItemMenuPopWindow popWindow = new ItemMenuPopWindow(mActivity, new String[]{"取消订单"});
        popWindow.getBackground().setAlpha(0);//0~255透明度值
        popWindow.setOnItemSelectListener(new OnMenuItemClickListener<Integer>() {
            @Override
            public void onClick(Integer position) {
                switch (position) {
                    case 0:
                        //用户取消订单
                        Navigator.toCancelOrder(mActivity, orderId, "CANCEL_TYPE_USER");
                        break;

                    default:
                        break;
                }
            }
        });
        //显示PopupWindow
        popWindow.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // mPopWindow is not declared in this class; showing the menu again replaces the stored
        // reference.
        mPopWindow = popWindow;
    }
}
