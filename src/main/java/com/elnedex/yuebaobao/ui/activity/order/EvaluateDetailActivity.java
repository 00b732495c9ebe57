/*
 * Shows the detail of one evaluated order and lets the user open the other party's profile, toggle
 * a collect state and share an invite link. loadData reads the order id from the intent and asks
 * EvaluatePresenter for the detail, and the presenter calls back into showOrderDetail,
 * onCollectUpdated and showShareReward. showOrderDetail fills the views and saves orderDetail,
 * userId and attentionState, which the click handlers and reportShare depend on later. Sharing
 * sets up the WeChat, Tencent and Weibo helpers once; results come back through IUiListener
 * callbacks, the Weibo response handler and a WeChat event, and each successful path ends in
 * reportShare.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.pay.tencent.ShareToTencent;
import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.pay.weibo.ShareToWeibo;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventLoginWechat;
import com.elnedex.yuebaobao.eventbus.EventOrderState;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDetail;
import com.elnedex.yuebaobao.net.bean.resp.RespShareOrder;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.EvaluatePresenter;
import com.elnedex.yuebaobao.presenter.contract.EvaluateDetailView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.ui.view.starbar.StarBar;
import com.elnedex.yuebaobao.ui.widget.dialog.ShareDialog;
import com.elnedex.yuebaobao.ui.widget.pop.EvaluateGetVourcharPopWindow;
import com.elnedex.yuebaobao.util.BitmapUtil;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements EvaluateDetailView so the presenter can drive the screen, and IWeiboHandler.Response
 * so that onNewIntent can hand Weibo share results back to onResponse.
 */
public class EvaluateDetailActivity extends BaseActivity implements EvaluateDetailView, IWeiboHandler.Response {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.iv_head_view)
    RoundAngleImageView mIvHeadView;
    @Bind(R.id.tv_nick_name)
    TextView mTvNickName;
    @Bind(R.id.tv_evalute_grade)
    TextView mTvEvaluteGrade;
    @Bind(R.id.tv_evalute_price)
    TextView mTvEvalutePrice;
    @Bind(R.id.iv_evalute_level)
    ImageView mIvEvaluteLevel;
    @Bind(R.id.layout_profile)
    RelativeLayout mLayoutProfile;
    @Bind(R.id.sb_starBar)
    StarBar mSbStarBar;
    @Bind(R.id.tv_serive_name)
    TextView mTvSeriveName;
    @Bind(R.id.rv_start_time)
    TextView mRvStartTime;
    @Bind(R.id.tv_num)
    TextView mTvNum;
    @Bind(R.id.tv_location)
    TextView mTvLocation;
    @Bind(R.id.tv_voucher_money)
    TextView mTvVoucherMoney;
    @Bind(R.id.iv_collect)
    ImageView mIvCollect;
    @Bind(R.id.tv_actual_cost)
    TextView mTvActualCost;
    @Bind(R.id.tv_order_state)
    TextView mTvOrderState;
    @Bind(R.id.tv_pay_or_retreat_count)
    TextView mTvPayOrRetreatCount;
    @Bind(R.id.v_sex_age)
    SexAndAgeView mVSexAge;
    @Bind(R.id.tv_vip_level)
    VipLevelView mTvVipLevel;
    @Bind(R.id.tv_service_total_money)
    TextView mTvServiceTotalMoney;
    @Bind(R.id.tv_service_tip_money)
    TextView mTvServiceTipMoney;
    @Bind(R.id.tr_order_position)
    TableRow mTrOrderPosition;
    @Bind(R.id.tr_service_total_money)
    TableRow mTrServiceTotalMoney;
    @Bind(R.id.tr_service_tip_money)
    TableRow mTrServiceTipMoney;
    @Bind(R.id.iv_share_icon)
    ImageView mIvShareIcon;
    /**
     * Read from the evaluate_type extra. It chooses which layout branch showOrderDetail fills.
     */
    private String evaluateType;
    /**
     * Null until showOrderDetail runs. Until then, tapping the head image does nothing and collect
     * is sent a null user id.
     */
    private String userId;
    private String orderId;
    /**
     * The collect state last received, either from the order detail or from onCollectUpdated. It
     * is passed to the presenter on the next collect click.
     */
    private String attentionState;
    /**
     * Kept after the first non-null detail so that reportShare and showShareReward can read and
     * update isShared.
     */
    private RespOrderDetail orderDetail;
    //  分享
    private ShareToWechat wechatShare;
    /**
     * Kept as a field so that onActivityResult can forward results to it once sharing has been set
     * up.
     */
    private ShareToTencent tencentShare;
    /**
     * Kept as a field so that onNewIntent can pass Weibo responses to this activity.
     */
    private ShareToWeibo weiboShare;
    private ShareDialog shareDialog;
    private EvaluatePresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.activity_evaluate_detail);
        ButterKnife.bind(this);

    }

    @Override
    protected void initViews() {
        // ButterKnife.bind is called again here as well as in onCreate. Binding the same activity
        // a second time simply assigns the same views to the fields again.
        ButterKnife.bind(this);
        // The star bar only displays a score on this screen, so user edits to it are switched off.
        mSbStarBar.setIs_change(false);
        // The presenter is created here and used by loadData and the click handlers, so this must
        // run before either of them.
        presenter = new EvaluatePresenter();
        presenter.attachView(this);

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onBackClick(View v) {
                finishActivity();
            }

            @Override
            public void onExtraClick(View v) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // tencentShare stays null until the first share dialog is shown, so results are forwarded
        // only after the QQ SDK has been set up.
        if (tencentShare != null) {
            tencentShare.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The Weibo share result comes back through a new intent. handleWeiboResponse parses it
        // and calls onResponse on this activity.
        if (weiboShare != null && weiboShare.getWeiboAPI() != null) {
            weiboShare.getWeiboAPI().handleWeiboResponse(intent, this);
        }
    }

    @Override
    protected void loadData() {
        evaluateType = getIntent().getStringExtra("evaluate_type");
        orderId = getIntent().getStringExtra("orderId");
        presenter.setOrderId(orderId);

        // The order id is always passed to the presenter, but the detail request is made only when
        // the id is present; with a missing or empty id the screen keeps its layout defaults.
        if (!TextUtils.isEmpty(orderId)) {
            presenter.getOrderDetail();
        }

    }

    @OnClick({R.id.iv_head_view, R.id.iv_collect, R.id.iv_share_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head_view:
                // userId is filled in by showOrderDetail, so a tap on the head image before the
                // detail has loaded is ignored.
                if (!TextUtils.isEmpty(userId)) {
                    Navigator.toUserProfile(context, userId);
                }
                break;
            case R.id.iv_collect:
                onCollectClick();
                break;
            case R.id.iv_share_icon:
                showShareDialog();
                break;
            default:
                break;
        }
    }

    private void onCollectClick() {
        // Passes the current state together with the user id. The presenter reports the new state
        // back through onCollectUpdated.
        presenter.collect(attentionState, userId);
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {
        hideLoadingView();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void showOrderDetail(RespOrderDetail respOrderDetail) {
        int orderNum = 0;
        // With a null response nothing changes, not even orderDetail, so reportShare and the click
        // handlers keep their earlier values.
        if (respOrderDetail != null) {
            orderDetail = respOrderDetail;
            orderNum = respOrderDetail.orderPrice;
            // When evaluate_type is "1", the price, level icon, average score and actual cost come
            // straight from the response, and the total and fee rows are hidden. Any other value
            // hides the price and level, shows sex and age, and works out the income rows below.
            if (TextUtils.equals(evaluateType, "1")) {
                mTvActualCost.setText("¥ " + MoneyUtils.formatMoney(respOrderDetail.actualCost));
                mTvVipLevel.setVisibility(View.GONE);
                mVSexAge.setVisibility(View.GONE);
                mTvEvalutePrice.setText("¥" + MoneyUtils.formatMoney(orderNum) + "/" + respOrderDetail.serviceUnit);
                mIvEvaluteLevel.setImageResource(DensityUtil.getServiceLevelIcon(respOrderDetail.serviceLevel));
                mTvEvaluteGrade.setText("评分" + respOrderDetail.averageScore);
                // orderState "10" hides the star bar and shows the order state view, while "6"
                // shows the appraise score. Any other state leaves both as the layout set them.
                if (respOrderDetail.orderState.equals("10")) {
                    mSbStarBar.setVisibility(View.GONE);
                    mTvOrderState.setVisibility(View.VISIBLE);
                    mTvPayOrRetreatCount.setText("退款金额");
                } else if (respOrderDetail.orderState.equals("6")) {
                    mSbStarBar.setStarMark(respOrderDetail.appraiseScore);
                    mTvPayOrRetreatCount.setText("付款金额");
                }
                mTvVipLevel.setVipLevel(respOrderDetail.costLevel);
                mTrServiceTipMoney.setVisibility(View.GONE);
                mTrServiceTotalMoney.setVisibility(View.GONE);
            } else {
                mTvEvalutePrice.setVisibility(View.GONE);
                mIvEvaluteLevel.setVisibility(View.GONE);
                mTvPayOrRetreatCount.setText("收入详情");
                mTvEvaluteGrade.setText("评分" + respOrderDetail.appraisedAverageScore);
                mTvVipLevel.setVipLevel(respOrderDetail.costLevel);
                mVSexAge.setSexAndAgeFromString(respOrderDetail.sex, respOrderDetail.age);
                mSbStarBar.setStarMark(respOrderDetail.appraiseScore);

               /*
                * mTvServiceTotalMoney 服务总价    服务单价*购买数量
                * mTvServiceTipMoney 抽取费用      收的抽佣（手续费）
                * mTvActualCost 实收价格       服务总价-抽取费用
                * mTvVoucherMoney 代金卷       弹出支付的代金卷
                * */
                int serviceTotalMoney = orderNum * respOrderDetail.orderNum;
                // Total equals orderPrice times orderNum. For example, a price of 5000 and a count
                // of 2 give 10000.
                mTvServiceTotalMoney.setText("¥ " + MoneyUtils.formatMoney(serviceTotalMoney));
                mTvServiceTipMoney.setText("¥ " + MoneyUtils.formatMoney(respOrderDetail.servicCharge));
                // Actual cost equals total minus the service charge; with the example total of
                // 10000 and a charge of 1500, it shows 8500. The cast keeps the result an int for
                // formatMoney.
                int actualCost = (int) (serviceTotalMoney - respOrderDetail.servicCharge);
                mTvActualCost.setText("¥ " + MoneyUtils.formatMoney(actualCost));
            }
            // The head image is requested at the 200 size variant of its URL, with head-image
            // display options.
            imageLoader.displayImage(ImageUrlUtils.getSizedUrl(respOrderDetail.headImg, ImageSize.SIZE_200), mIvHeadView, ImageOptions.getHeadImageOptions());
            mTvNickName.setText(respOrderDetail.nickName);
            mTvSeriveName.setText(respOrderDetail.serviceName);
            String startTime = DateUtils.formatTime(respOrderDetail.startTime, "MM-dd HH:mm");
            mRvStartTime.setText(startTime);
            mTvNum.setText("× " + respOrderDetail.orderNum + " " + respOrderDetail.serviceUnit);
          //地址
            if (!TextUtils.isEmpty(respOrderDetail.position)) {
                mTvLocation.setText(respOrderDetail.position);
            } else {
                // The position row is hidden when there is no position, and the location text
                // stays at its layout value.
                mTrOrderPosition.setVisibility(View.GONE);
            }
            //代金券
            int price = 0;
            // The voucher amount arrives as a string. A null or non-numeric value throws, the
            // exception is swallowed and price stays 0, so for example "300" shows 300 formatted
            // with 元, while "" or "abc" shows 无.
            try {
                price = Integer.valueOf(respOrderDetail.cost);
            } catch (Exception e) {
            }
            if (price != 0) {
                mTvVoucherMoney.setText(MoneyUtils.formatMoney(price) + "元");
            } else {
                mTvVoucherMoney.setText("无");
            }
            // These values are saved last so that later clicks use the user and collect state of
            // the order that was just displayed.
            userId = respOrderDetail.userId;
            attentionState = respOrderDetail.isAttention;
            updateCollectIcon(attentionState);
        }

    }

    private void updateCollectIcon(String attentionState) {
        // Only the exact value "1" shows the filled icon. It also turns clicking off, and the
        // other branch does not turn it back on.
        if (TextUtils.equals(attentionState, "1")) {
            mIvCollect.setImageResource(R.mipmap.ic_collect);
            mIvCollect.setClickable(false);
        } else {
            mIvCollect.setImageResource(R.mipmap.ic_collect_empty);
        }
    }

    @Override
    public void onCollectUpdated(String curAttentionState) {
        //发送通知
        EventOrderState eventOrderState = new EventOrderState();
        eventOrderState.type = 2001;
        eventOrderState.orderId = orderId;
        eventOrderState.isCollect = curAttentionState;
        // The field is updated before the event is posted, so the next collect click sends the new
        // state. The event carries type 2001, the order id and that state to its subscribers.
        attentionState = curAttentionState;
        EventBus.getDefault().post(eventOrderState);
        updateCollectIcon(curAttentionState);
    }

    @Override
    public void showShareReward(RespShareOrder respShareOrder) {
        // Setting isShared to "1" means reportShare will no longer call shareOrder for this order,
        // so later successful shares report nothing.
        orderDetail.isShared = "1";
        //显示领券
        EvaluateGetVourcharPopWindow evaluateGetVourcharPopWindow = new EvaluateGetVourcharPopWindow(context, respShareOrder);
        // The popup background is made fully transparent before it is centred on the activity's
        // root view.
        evaluateGetVourcharPopWindow.getBackground().setAlpha(0);
        evaluateGetVourcharPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }


    /**
     * 显示分享底部栏
     */
    private void showShareDialog() {
        // A new dialog is built on each click, but each share helper is fetched and initialised
        // only the first time, because of its null check.
        shareDialog = new ShareDialog();
        if (wechatShare == null) {
            wechatShare = ShareToWechat.getInstance();
            wechatShare.init(context);
        }
        if (tencentShare == null) {
            tencentShare = ShareToTencent.getInstance();
            tencentShare.init(context);
        }
        if (weiboShare == null) {
            weiboShare = ShareToWeibo.getInstance();
            weiboShare.init(context);
        }
        shareDialog.setShareParams(10, 0, null);
        shareDialog.show(getSupportFragmentManager(), "share");
        // The image path and the invite URL are worked out once per dialog and captured by the
        // listener below.
        final String shareImgUrl = BitmapUtil.getResourceImagePath(context, R.mipmap.ic_finsh_evaluate_share);
        StringBuilder stringBuilder = new StringBuilder();
        // The URL template's user id placeholder is replaced with the logged-in user's id from
        // UserSession, not with the userId of the order.
        final String sharedUrl = stringBuilder.append("http://web.sample-share.example/invite/giftshare/${userId}".replace("${userId}", UserSession.getUserId())).toString();
        shareDialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onShare(String shareType) {
                switch (shareType) {
                    case "SHARE_WX_CIRCLE":
                        wechatShare.shareToTimeline("新手注册 畅享888万元现金大礼包", "赶快注册 领取现金", sharedUrl, shareImgUrl, R.mipmap.ic_launcher);
                        break;
                    case "SHARE_WX_FIREND":
                        wechatShare.shareToSceneSession("新手注册 畅享888万元现金大礼包", "示例,寻找你的专属女神", sharedUrl, shareImgUrl, R.mipmap.ic_launcher);
                        break;
                    case "SHARE_WB":
                        String shareContent = "新手注册 畅享888万元现金大礼包" + sharedUrl + " @示例APP";
                        // Weibo needs a bitmap, so the image is loaded first and shared only once
                        // loading completes. A failed load shares nothing.
                        imageLoader.loadImage(ImageUrlUtils.getSizedUrl(shareImgUrl, ImageSize.SIZE_ORIGINAL), new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                weiboShare.share(shareContent, loadedImage);
                            }
                        });

                        break;
                    case "SHARE_QQ":
                        // QQ and QZone report success through onComplete, which calls reportShare;
                        // errors and cancels are ignored.
                        tencentShare.shareToQQLocal("新手注册 畅享888万元现金大礼包", "赶快注册 领取现金", sharedUrl, shareImgUrl, new IUiListener() {
                            @Override
                            public void onComplete(Object o) {
                                reportShare();
                            }

                            @Override
                            public void onError(UiError uiError) {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                    case "SHARE_QQ_ZONE":
                        tencentShare.shareToQzone("新手注册 畅享888万元现金大礼包", "赶快注册 领取现金", sharedUrl, shareImgUrl, new IUiListener() {
                            @Override
                            public void onComplete(Object o) {
                                reportShare();
                            }

                            @Override
                            public void onError(UiError uiError) {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                    case "SHARE_LINK":
                        // Copying the link triggers no reportShare call.
                        DensityUtil.copyLink(context, sharedUrl);
                        break;
                    default:
                        break;
                }

            }
        });
    }

    private void reportShare() {
        // The presenter is called only when a detail has loaded and its isShared is exactly "2". A
        // null orderDetail or any other value skips the call.
        if (orderDetail != null && TextUtils.equals(orderDetail.isShared, "2")) {
            presenter.shareOrder(orderId);
        }
    }

    @Subscribe
    public void onEventMainThread(EventLoginWechat event) {
        // Response types 1 and 2 both lead to reportShare; any other type is ignored.
        if (event.responseType == 1) {
            reportShare();
        } else if (event.responseType == 2) {
            reportShare();
        }
    }


    @Override
    public void onResponse(BaseResponse response) {
        if (response != null) {
            // Only errCode 0 calls reportShare; every other code, and a null response, is ignored.
            switch (response.errCode) {
                case 0:
//                    分享成功
                    reportShare();
                    break;
                default:
                    break;
            }
        }

    }
}
