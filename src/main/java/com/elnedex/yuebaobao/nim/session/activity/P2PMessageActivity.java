/*
 * One-to-one chat screen that shows, above the message fragment, a service card for the chat
 * partner's service and the progress of any order between the two users. initData reads the
 * service id and calls loadOrder, whose successful response goes to renderOrder. renderOrder picks
 * price mode or progress mode from orderState and isOrderSender, hands the response to the
 * fragment and stores it in order. The click handlers and makeOrder read that stored order.
 * Event-bus events reload the order, open the make-order screen or show a red envelope popup, and
 * completeOrder sets the local state to "5" and renders again.
 */
package com.elnedex.yuebaobao.nim.session.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.eventbus.EventMsgMakeOrder;
import com.elnedex.yuebaobao.eventbus.EventOrderState;
import com.elnedex.yuebaobao.eventbus.EventShowRedEnvelope;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.net.api.AttentionApi2;
import com.elnedex.yuebaobao.net.api.OrderCompleteApi;
import com.elnedex.yuebaobao.net.bean.resp.RespCompleteOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespEachotherOrder;
import com.elnedex.yuebaobao.net.callback.base.ResponseCallback;
import com.elnedex.yuebaobao.nim.cache.NimSessionManager;
import com.elnedex.yuebaobao.nim.session.SessionCustomization;
import com.elnedex.yuebaobao.nim.session.fragment.SessionFragment2;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.stepsview.StepsView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;
import com.elnedex.yuebaobao.ui.widget.pop.RedEnvelopeDetailPop;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageLoader2;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class P2PMessageActivity extends BaseSessionActivity {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.message_fragment_container)
    LinearLayout mMessageFragmentContainer;
    @Bind(R.id.iv_skill_image)
    ImageView mIvSkillImage;
    @Bind(R.id.tv_skill_name)
    TextView mTvSkillName;
    @Bind(R.id.tv_skill_time)
    TextView mTvSkillTime;
    @Bind(R.id.tv_service_complete)
    TextView mTvServiceComplete;
    @Bind(R.id.tv_service_appraise)
    TextView mTvServiceAppraise;
    @Bind(R.id.tv_service_order)
    TextView mTvServiceOrder;
    @Bind(R.id.stepsView)
    StepsView mStepsView;
    @Bind(R.id.layout_skill_top)
    LinearLayout mLayoutSkillTop;
    @Bind(R.id.iv_skill_level)
    ImageView mIvSkillLevel;
    /**
     * Read from the intent in initData and reused by the EventOrderState reload.
     */
    private String serviceId;//技能id
    /**
     * Created on the first createFragment call and then reused; renderOrder pushes each loaded
     * order into it.
     */
    private SessionFragment2 sessionFragment;//消息聊天界面
    /**
     * Stays null until the first successful load, and while it is null makeOrder and
     * handleSkillTopClick do nothing.
     */
    private RespEachotherOrder order;//技能服务订单

    /**
     * The extras set here ("account", "service_id", "customization", optional "anchor") are all
     * passed on to the fragment by createFragment. With FLAG_ACTIVITY_SINGLE_TOP, an instance
     * already on top receives onNewIntent instead of a new activity being created.
     */
    public static void start(Context context, String contactId,
                             String serviceId, SessionCustomization customization, IMMessage anchor) {
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        intent.putExtra("service_id", serviceId);
        intent.putExtra("customization", customization);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, P2PMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArguments();
        setContentView(getLayoutId());
    }

    @Override
    protected void initViews() {
        // Binding must come before super.initViews and the title listener, because mLayoutTitle
        // and the other bound fields are null until bind runs.
        ButterKnife.bind(this);
        initCustomViews();
        super.initViews();

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
                // The extra action on the title bar opens the profile of the chat partner given by
                // account.
                Navigator.toUserProfile(context, account);
            }

            @Override
            public void onBackClick(View view) {
                exitPage();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mLayoutTitle.setTitleText(NimSessionManager.getInstance().getUserDisplayName(account));
        mLayoutTitle.setExtraDrawable(R.drawable.selector_msg_profile);
        serviceId = getIntent().getStringExtra("service_id");
        // This first load fills the card. Later reloads come only from EventOrderState, using the
        // same serviceId.
        loadOrder(serviceId);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the title is refreshed here; serviceId and the order card keep their earlier
        // values.
        mLayoutTitle.setTitleText(NimSessionManager.getInstance().getUserDisplayName(account));
    }

    /**
     * The request runs on the io scheduler and the result is delivered on the main thread, because
     * renderOrder changes views. Failure and error are ignored, so the card keeps whatever state
     * it already had.
     */
    private void loadOrder(String serviceId) {
        AttentionApi2.getEachotherOrder(account, serviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<RespEachotherOrder>() {
                    @Override
                    public void onSuccess(RespEachotherOrder data) {
                        renderOrder(data);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
    }

    @Override
    protected SessionFragment2 createFragment() {
        // The fragment gets every intent extra plus the session type P2P. On a repeated call the
        // existing fragment is kept and receives fresh arguments.
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        if (sessionFragment == null) {
            sessionFragment = new SessionFragment2();
        }
        sessionFragment.setArguments(arguments);
        sessionFragment.setContainerId(R.id.message_fragment_container);
        return sessionFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nim_message_activity;
    }

    /**
     * Three outcomes: no serviceId hides the card. An empty orderState, "0" or "1" gives price
     * mode with the order button. Any other state gives progress mode, where the step bar and the
     * complete and appraise buttons depend on whether isOrderSender is "1" or "2".
     */
    private void renderOrder(RespEachotherOrder data) {
        if (TextUtils.isEmpty(data.serviceId)) {
            mLayoutSkillTop.setVisibility(View.GONE);
        } else {
            mLayoutSkillTop.setVisibility(View.VISIBLE);
            mIvSkillLevel.setVisibility(View.VISIBLE);
            ImageLoader2.display(ImageUrlUtils.getSizedUrl(data.serviceImage, ImageSize.SIZE_ORIGINAL), mIvSkillImage);
            mTvSkillName.setText(data.serviceName);
            if (TextUtils.isEmpty(data.orderState) || TextUtils.equals(data.orderState, "0") || TextUtils.equals(data.orderState, "1")) {
                mTvServiceComplete.setVisibility(View.GONE);
                mTvServiceAppraise.setVisibility(View.GONE);
                // In price mode the order button is the only action, and it is hidden only when
                // UserSession says the order entry is off.
                if (UserSession.isOrderEntryHidden()) {
                    mTvServiceOrder.setVisibility(View.GONE);
                } else {
                    mTvServiceOrder.setVisibility(View.VISIBLE);
                }
                mStepsView.setVisibility(View.GONE);
                mIvSkillLevel.setVisibility(View.VISIBLE);
                // The shown price is the discounted one: for example price 100 and discount 0.8
                // pass 80 to MoneyUtils.formatPrice, giving "¥" plus that text, "/" and
                // serviceUnit.
                mTvSkillTime.setText("¥" + MoneyUtils.formatPrice(data.price * data.discount) + "/" + data.serviceUnit);
                mTvSkillTime.setTextColor(getResources().getColor(R.color.app_theme_color));
                mIvSkillLevel.setImageResource(DensityUtil.getLevelIcon(data.serviceLevel));
            } else {
                // In progress mode the same text view shows the start time as "MM-dd HH:mm", then
                // the order number and unit, in the ordinary content color.
                mTvSkillTime.setText(DateUtils.format(data.startTime, "MM-dd HH:mm") + " " + data.orderNum + data.serviceUnit);
                mTvSkillTime.setTextColor(getResources().getColor(R.color.item_content_text_color));
                mStepsView.setVisibility(View.VISIBLE);
                // A steps view that was already drawn is cleared and reset first, because this
                // method runs again after each reload and after completeOrder.
                if (mStepsView.drawn) {
                    mStepsView.removeAllViews();
                    mStepsView.reset();
                }
                // All three action buttons start hidden, and the role branches below show only the
                // one that fits.
                mTvServiceComplete.setVisibility(View.GONE);
                mTvServiceAppraise.setVisibility(View.GONE);
                mTvServiceOrder.setVisibility(View.GONE);
                String[] step;
                // The four default labels and step 0 are used unless a role branch below replaces
                // them.
                int currentStep = 0;
                step = new String[]{"待确定", "待服务", "进行中", "已完成"};
                // For the order sender, states "3", "4" and "5" map to steps 1, 2 and 3. For
                // example, state "4" sets currentStep 2, the third of four labels, and shows the
                // complete button. State "2" keeps step 0 with no button.
                if (TextUtils.equals(data.isOrderSender, "1")) {//是订单的创建者
                    step = new String[]{"待确定", "待服务", "进行中", "已完成"};
                    if (TextUtils.equals(data.orderState, "2")) {

                    } else if (TextUtils.equals(data.orderState, "3")) {
                        mTvServiceComplete.setVisibility(View.VISIBLE);
                        currentStep = 1;
                    } else if (TextUtils.equals(data.orderState, "4")) {
                        mTvServiceComplete.setVisibility(View.VISIBLE);
                        currentStep = 2;
                    } else if (TextUtils.equals(data.orderState, "5")) {
                        mTvServiceAppraise.setVisibility(View.VISIBLE);
                        currentStep = 3;
                    }
                } else if (TextUtils.equals(data.isOrderSender, "2")) {//是服务者
                    step = new String[]{"待服务", "进行中", "已完成"};
                    if (TextUtils.equals(data.orderState, "3")) {

                    } else if (TextUtils.equals(data.orderState, "4")) {
                        currentStep = 1;
                    } else if (TextUtils.equals(data.orderState, "5")) {
                        if (!TextUtils.isEmpty(data.serviceAppraise)) {//已评价
                            mTvServiceAppraise.setVisibility(View.GONE);
                        } else {
                            mTvServiceAppraise.setVisibility(View.VISIBLE);
                        }
                        currentStep = 2;
                    }
                } else {//不是服务者也不是下单者
                    mLayoutSkillTop.setVisibility(View.GONE);
                }
                mStepsView.setCurrentStep(currentStep)
                        .setLabels(step)
                        .setBarColor(getResources().getColor(R.color.action_step_view_bg))
                        .setProgressColor(getResources().getColor(R.color.app_theme_color))
                        .setLabelColor(getResources().getColor(R.color.item_content_text_color))
                        .render();
            }
        }
        // The fragment may not exist yet, so it gets the order only if createFragment has already
        // run. The order is stored last, after the views reflect it.
        if (sessionFragment != null) {
            sessionFragment.setOrder(data);
        }
        this.order = data;
    }

    @Subscribe
    public void onEventMainThread(EventShowRedEnvelope event) {
        RedEnvelopeDetailPop mRedEnvelopeDetailPop = new RedEnvelopeDetailPop(context);
        mRedEnvelopeDetailPop.showEnvelope(event.hearUrl, event.nickName, event.price, event.direct, event.isDiamond);
        // The popup's background alpha is set to 0 before it is shown centered on rootView.
        mRedEnvelopeDetailPop.getBackground().setAlpha(0);
        mRedEnvelopeDetailPop.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    @Subscribe
    public void onEventMainThread(EventOrderState event) {
        // This reloads with the serviceId from the intent, and the response renders over the
        // current card.
        loadOrder(serviceId);
    }

    @Subscribe
    public void onEventMainThread(EventMsgMakeOrder event) {
        makeOrder();
    }

    /**
     * The order screen is opened with the serviceId from the loaded order, not the one from the
     * intent.
     */
    private void makeOrder() {
        if (order != null) {
            EventTracker.onEvent(context, "Msg_UserMessage_Order");
            Navigator.toMakeOrder(context, account, order.serviceId);
        }
    }

    @OnClick({R.id.tv_service_complete, R.id.tv_service_appraise, R.id.tv_service_order, R.id.layout_skill_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_skill_top:
                handleSkillTopClick();
                break;
            case R.id.tv_service_complete:
                EventTracker.onEvent(context, "Msg_UserMessage_CompleteOrder");
                showCompleteDialog();
                break;
            case R.id.tv_service_appraise:
                EventTracker.onEvent(context, "Msg_UserMessage_Evaluate");
                // The appraise screen gets role "1" when the user sent the order and "2" for any
                // other value.
                Navigator.toAppraise(context, order.orderId, TextUtils.equals("1", order.isOrderSender) ? "1" : "2");
                break;
            case R.id.tv_service_order:
                EventTracker.onEvent(context, "Msg_UserMessage_Order");
                makeOrder();
                break;
        }
    }

    /**
     * This follows the same state split as renderOrder. In the pre-order states it starts an
     * order. A sender in state "5" goes to appraise, and in other states to order detail. A
     * provider in state "5" goes to appraise, or to appraise detail if serviceAppraise is already
     * set, and in other states to service order detail. Any other role does nothing.
     */
    private void handleSkillTopClick() {
        if (order != null) {
            if (TextUtils.isEmpty(order.orderState) || TextUtils.equals(order.orderState, "0") || TextUtils.equals(order.orderState, "1")) {
                makeOrder();
            } else {
                if (TextUtils.equals(order.isOrderSender, "1")) {
                    if (TextUtils.equals(order.orderState, "5")) {
                        Navigator.toAppraise(context, order.orderId, "1");
                    } else {
                        Navigator.toOrderDetail(context, order.orderId);
                    }
                } else if (TextUtils.equals(order.isOrderSender, "2")) {
                    if (TextUtils.equals(order.orderState, "5")) {
                        if (TextUtils.isEmpty(order.serviceAppraise)) {//未评论
                            Navigator.toAppraise(context, order.orderId, "2");
                        } else {
                            Navigator.toAppraiseDetail(context, order.orderId, "2");
                        }
                    } else {
                        Navigator.toServiceOrderDetail(context, order.orderId, "2");
                    }
                }
            }
        }
    }

    /**
     * 完成订单
     */
    private void showCompleteDialog() {
        // Only the confirm button acts: it completes the order id of the order stored when the
        // dialog was confirmed. Cancel just closes the dialog.
        DialogUtils.createConfirmDialog(context,
                "完成订单",
                "确认完成后，服务款项将确认转入宝宝账户中",
                "确定",
                "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        completeOrder(order.orderId);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    /**
     * The loading indicator is hidden on every outcome. On success the local state is set to "5"
     * and renderOrder runs again without a new fetch; for the sender this shows the appraise
     * button at step 3.
     */
    private void completeOrder(String orderId) {
        showLoading();
        OrderCompleteApi.completeOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<RespCompleteOrder>() {
                    @Override
                    public void onSuccess(RespCompleteOrder data) {
                        hideLoading();
                        order.orderState = "5";
                        renderOrder(order);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        // A failure shows the server's msg, while an error shows the generic
                        // network string.
                        ToastUtils.show(msg);
                        hideLoading();
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showRes(R.string.net_error);
                        hideLoading();

                    }
                });
    }
}
