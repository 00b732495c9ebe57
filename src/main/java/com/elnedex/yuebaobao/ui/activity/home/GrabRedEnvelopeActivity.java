/*
 * Shows the current system red envelope, counts down until it can be grabbed, performs the grab
 * and then offers to share the result. grabPresenter fetches the envelope and calls back
 * showRedEnvelopeInfo, which stores redEnvelopeInfo and picks one of three states: waiting for the
 * next round, a five-minute countdown, or an enabled grab button. Grab and share results arrive
 * through showGrabResult and showShareResult, which open a result popup whose item clicks return
 * through onItemClick. The share SDK fields are filled only by initShareSdks, so onActivityResult
 * and onNewIntent forward nothing to the SDKs until the share dialog has been opened once.
 */
package com.elnedex.yuebaobao.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.pay.tencent.ShareToTencent;
import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.pay.weibo.ShareToWeibo;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.config.PreferenceHelper;
import com.elnedex.yuebaobao.eventbus.EventLoginWechat;
import com.elnedex.yuebaobao.eventbus.EventVoucher;
import com.elnedex.yuebaobao.model.HomeRedEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespGrabRedEnvelope;
import com.elnedex.yuebaobao.net.bean.resp.RespRedEnvelopeInfo;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.RedEnvelopePresenter;
import com.elnedex.yuebaobao.presenter.contract.RedEnvelopeView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.widget.dialog.ShareDialog;
import com.elnedex.yuebaobao.ui.widget.pop.RedEnvelopeResultPop;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import rx.Observable;
import rx.Subscriber;

import java.util.Calendar;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 抢红包界面
 */
public class GrabRedEnvelopeActivity extends BaseActivity implements RedEnvelopeView, BaseRecyclerAdapter.OnItemClickListener<HomeRedEntity>, IWeiboHandler.Response {

    //<editor-fold desc="控制变量">
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.iv_head_view)
    CircleImageView mIvHeadView;
    @Bind(R.id.tv_nick_name)
    TextView mTvNickName;
    @Bind(R.id.tv_description)
    TextView mTvDescription;
    @Bind(R.id.iv_time_colon)
    ImageView mIvTimeColon;
    @Bind(R.id.tv_red_envelope_minute)
    TextView mTvRedEnvelopeMinute;
    @Bind(R.id.tv_red_envelope_second)
    TextView mTvRedEnvelopeSecond;
    @Bind(R.id.iv_red_envelope_count_down_title)
    ImageView mIvRedEnvelopeCountDownTitle;
    @Bind(R.id.iv_red_envelope_nothing_description)
    ImageView mIvRedEnvelopeNothingDescription;
    @Bind(R.id.btn_red_envelope_grab)
    Button mBtnRedEnvelopeGrab;
    @Bind(R.id.tv_red_envelope_tip)
    TextView mTvRedEnvelopeTip;
    @Bind(R.id.layout_red_envelope_center)
    RelativeLayout mLayoutRedEnvelopeCenter;
    //</editor-fold>

    private ShareToWechat wechatShare;      //微信分享器
    private ShareToTencent tencentShare;    //QQ分享器
    private ShareToWeibo weiboShare;        //微博分享器
    /**
     * Returned by the Weibo init in initShareSdks and null until then, which makes onNewIntent
     * skip Weibo response handling.
     */
    private IWeiboShareAPI weiboApi;  //微博请求接口

    /**
     * Created in initViews and detached in onDestroy. loadData, the grab click and the share
     * reporting all go through it, so they rely on initViews having run first.
     */
    private RedEnvelopePresenter grabPresenter;     //presenter控制器
    /**
     * Set by showRedEnvelopeInfo. The result popups, the next-round scheduling and the share texts
     * read it, so they expect an envelope to have been shown first.
     */
    private RespRedEnvelopeInfo redEnvelopeInfo;    //红包信息
    /**
     * Set by showGrabResult and read by showShareDialog to size the advertised total. It stays
     * null when the user shares without having grabbed.
     */
    private RespGrabRedEnvelope grabResult;         //抢的结果信息
    /**
     * Created lazily in showShareResult with the current user id, so the stored first-share date
     * is kept per user.
     */
    private PreferenceHelper prefs;                 //用户偏好存储


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_grab_red_envelope);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View view) {
                Navigator.openWebPage(mContext, "http://web.app.example/agreementAdaption/redpackage?name=" + getString(R.string.app_name), "红包规则");
            }

            @Override
            public void onBackClick(View view) {
                onBackPressed();
            }
        });

        //创建控制器
        grabPresenter = new RedEnvelopePresenter();
        // Attaching this activity lets the presenter call back showLoading, showRedEnvelopeInfo,
        // showGrabResult and the other view methods on it.
        grabPresenter.attachView(this);
    }

    @Override
    protected void loadData() {
        // 获取红包信息
        grabPresenter.loadData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (weiboApi != null) {
            // handleWeiboResponse reads the share outcome from the intent and reports it to
            // onResponse, since this activity is the IWeiboHandler.Response.
            weiboApi.handleWeiboResponse(intent, this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAfterTransition lets a shared-element return transition play before finishing, on
        // platforms that support it.
        ActivityCompat.finishAfterTransition(this);
    }

    /**
     * 领取红包
     */
    @OnClick(R.id.btn_red_envelope_grab)
    public void onViewClicked() {
        // The click is tracked before the request, so it is logged whether or not the grab later
        // succeeds.
        EventTracker.track(mContext, "Index_RedPacket_CountdownPage_Get_Click");
        grabPresenter.grab();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (tencentShare != null) {
            // QQ share results come back through onActivityResult. Forwarding them lets the
            // Tencent SDK invoke the IUiListener passed in showShareDialog.
            tencentShare.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onNoResult() {

    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the link to this activity made by attachView in initViews.
        grabPresenter.detachView();
    }

    /**
     * 展示红包界面
     *
     * @param info 红包信息
     */
    @Override
    public void showRedEnvelopeInfo(final RespRedEnvelopeInfo info) {
        // Stored first because showWaitingNextRound, reached just below for finished envelopes,
        // reads it to schedule the next round.
        redEnvelopeInfo = info;

        // Loads the sender's head image at the 200 size; tapping it opens that user's profile.
        mImageLoader.displayImage(ImageUrlUtils.getImageUrl(info.systemRedPackageHeadImg, ImageSize.SIZE_200), mIvHeadView, ImageOptions.createDefaultOptions());
        mIvHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转至用户个人界面
                Navigator.openUserProfile(mContext, info.systemRedPackageUserId);
            }
        });
        mTvNickName.setText(info.systemRedPackageNickName);
        mTvDescription.setText(info.systemRedPackageDescription);

        // 红包是否已经抢完
        if (TextUtils.equals(info.systemRedPackageState, "2")) {
            // For state "2" the grab area is replaced by the waiting layout, and the next refresh
            // is scheduled.
            showWaitingNextRound();
        } else {
            // Shows the countdown views and hides the nothing-left image that the waiting state
            // displays.
            mLayoutRedEnvelopeCenter.setVisibility(View.VISIBLE);
            mIvRedEnvelopeCountDownTitle.setVisibility(View.VISIBLE);
            mIvRedEnvelopeNothingDescription.setVisibility(View.GONE);

            mIvTimeColon.setVisibility(View.VISIBLE);
            mTvRedEnvelopeMinute.setVisibility(View.VISIBLE);
            mTvRedEnvelopeSecond.setVisibility(View.VISIBLE);

            // 距红包发放已过去的时间
            long interval = Calendar.getInstance(Locale.CHINA).getTimeInMillis() - info.systemRedPackageId;
            // The code treats systemRedPackageId as the issue time in milliseconds, and grabbing
            // opens five minutes after it. For example, an interval of 120000 is below 300000, so
            // the countdown runs.
            if (interval < 5 * 60 * 1000L) {
                // 倒计时中，不能点击
                EventTracker.track(mContext, "Index_RedPacket_CountdownPage_Display");
                // Example: 300000 - 120000 = 180000 ms, passed on as 180 seconds. Integer division
                // drops a partial second, so 180500 ms also gives 180.
                long countDown = 5 * 60 * 1000L - interval;
                startCountDown((int) (countDown / 1000));
                // Both flags are cleared so the button neither reacts nor looks active until
                // enableGrabButton restores them when the countdown completes.
                mBtnRedEnvelopeGrab.setClickable(false);
                mBtnRedEnvelopeGrab.setEnabled(false);
                mBtnRedEnvelopeGrab.setText("红包倒计时...");
            } else {
                // 可以抢，点击抢红包
                enableGrabButton();
            }
        }
    }

    /**
     * 开启下一轮红包的时间
     */
    private void showWaitingNextRound() {
        // Fallback and minimum delay of one minute before the next-round refresh.
        long delay = 60000L;
        mTvRedEnvelopeTip.setVisibility(View.VISIBLE);
        mBtnRedEnvelopeGrab.setEnabled(false);
        mBtnRedEnvelopeGrab.setText("等待下一波");

        mIvRedEnvelopeCountDownTitle.setVisibility(View.GONE);
        mIvTimeColon.setVisibility(View.GONE);
        mTvRedEnvelopeMinute.setVisibility(View.GONE);
        mTvRedEnvelopeSecond.setVisibility(View.GONE);

        mLayoutRedEnvelopeCenter.setVisibility(View.VISIBLE);
        mIvRedEnvelopeNothingDescription.setVisibility(View.VISIBLE);

        // 执行下一波红包刷新
        if (redEnvelopeInfo != null) {
            long interval = Calendar.getInstance(Locale.CHINA).getTimeInMillis() - redEnvelopeInfo.systemRedPackageId;
            // Aims at ten minutes after issue plus a random 0 to 4 seconds. Example: an interval
            // of 420000 with nextInt giving 2 yields 600000 - 420000 + 2000 = 182000 ms.
            long result = 10 * 60 * 1000L - interval + new Random().nextInt(5) * 1000;
            // Results under one minute, such as about 30000 when 9.5 minutes have passed, are
            // raised to 60000, so a refresh is never scheduled less than a minute ahead.
            delay = result >= 60 * 1000L ? result : delay;
            // Runs only once an envelope has been loaded. With redEnvelopeInfo null the waiting
            // layout still shows, but nothing is scheduled.
            grabPresenter.scheduleNextRound(delay);
        }
    }

    /**
     * 可以抢红包
     */
    private void enableGrabButton() {
        mBtnRedEnvelopeGrab.setClickable(true);
        mBtnRedEnvelopeGrab.setEnabled(true);
        // Clears the countdown text, and hides the centre layout that holds the timer.
        mBtnRedEnvelopeGrab.setText("");
        mLayoutRedEnvelopeCenter.setVisibility(View.GONE);
    }

    /**
     * 更新抢红包的结果
     */
    @Override
    public void showGrabResult(RespGrabRedEnvelope grabResult) {
        this.grabResult = grabResult;
        // Adds the grabbed amount to the session income, then posts EventVoucher on the default
        // EventBus for any subscribers.
        UserSession.setIncome(UserSession.getUserInfo().income + grabResult.money);
        EventBus.getDefault().post(new EventVoucher());
        // 红包结果弹出框
        RedEnvelopeResultPop pop = new RedEnvelopeResultPop(mContext);
        // Popup type 1 carries the grabbed money and the sender's nick name from redEnvelopeInfo,
        // which showRedEnvelopeInfo must already have set.
        pop.showResult(1, grabResult.money, false, redEnvelopeInfo.systemRedPackageNickName);
        pop.setItemClickListener(this);
        // Alpha 0 makes the popup's own background fully transparent, so only its content is
        // drawn.
        pop.getBackground().setAlpha(0);
        pop.showAtLocation(mRootView, Gravity.CENTER, 0, 0);

        // After a grab the screen switches to waiting and schedules the next round.
        showWaitingNextRound();
    }

    /**
     * 更新分享的结果
     */
    @Override
    public void showShareResult() {
        if (prefs == null) {
            prefs = PreferenceHelper.getInstance(mContext, UserSession.getUserId());
        }

        RedEnvelopeResultPop pop = new RedEnvelopeResultPop(mContext);
        // Holds the date last recorded as a first share of the day, kept in the same yyyy-MM-dd
        // form as curDate.
        String firstDate = prefs.getString("RED_ENVELOPE_SHARE_FIRST", "");
        String curDate = DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd");
        // 当天首次分享
        if (!TextUtils.equals(firstDate, curDate)) {
            // Recording today makes later shares on the same day take the else branch with the
            // flag false. The next calendar day differs again and shows true once.
            prefs.putString("RED_ENVELOPE_SHARE_FIRST", curDate);
            pop.showResult(2, 0, true, redEnvelopeInfo.systemRedPackageNickName);
        } else {
            pop.showResult(2, 0, false, redEnvelopeInfo.systemRedPackageNickName);
        }
        pop.setItemClickListener(this);
        pop.getBackground().setAlpha(0);
        pop.showAtLocation(mRootView, Gravity.CENTER, 0, 0);

        showWaitingNextRound();
    }

    /**
     * 开始倒计时
     *
     * @param seconds 倒计时秒数
     */
    private void startCountDown(final int seconds) {
        // Emits 0, 1, 2 and so on once a second, starting one second from now on the computation
        // scheduler, and is observed on the main thread because the callbacks touch views.
        // take(seconds) stops after that many ticks, so with seconds 0 it completes at once and
        // the button is enabled immediately.
        Observable.interval(1L, 1L, TimeUnit.SECONDS)
                .subscribeOn(rx.schedulers.Schedulers.computation())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .take(seconds)
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        // Fires after the last tick and turns the countdown into an enabled grab
                        // button.
                        enableGrabButton();
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(Object tick) {
                        updateCountDown((Long) tick);
                    }

                    /**
                     * 更新时间
                     *
                     * @param currentCount 经过了多少秒
                     */
                    public void updateCountDown(Long currentCount) {
                        // Ticks start at 0, so offset counts down from seconds-1 to 0. Example:
                        // seconds 180 at tick 0 gives offset 179, which is minute 2, second 59.
                        int offset = (int) (seconds - currentCount - 1);
                        int minute = offset / 60;
                        // When minute is 0, offset is already below 60, so using it directly
                        // equals offset % 60. For example, offset 45 shows 00:45.
                        int second = minute != 0 ? (offset % 60) : offset;
                        mTvRedEnvelopeSecond.setText(String.format(Locale.CHINA, "%02d", second));
                        mTvRedEnvelopeMinute.setText(String.format(Locale.CHINA, "%02d", minute));
                    }
                });
    }

    /**
     * 结果弹框的点击类型
     */
    private int itemType;
    /**
     * Kept together with itemType so the share-success check in onEventMainThread knows which
     * popup item led to the share.
     */
    private HomeRedEntity selectedEntity;

    @Override
    public void onItemClick(View view, int type, HomeRedEntity item, int position) {
        this.itemType = type;
        this.selectedEntity = item;
        // Types 0 and 1 open the share dialog and 2 returns to waiting. Any other value only
        // records the type and item.
        switch (type) {
            case 0:
            case 1:
                showShareDialog();
                break;
            case 2:
                showWaitingNextRound();
                break;
        }
    }

    /**
     * 显示分享对话框
     */
    private void showShareDialog() {
        //初始化分享的sdk
        initShareSdks();

        // initShareSdks runs every time the dialog opens, so the platform handlers below find the
        // share fields set.
        ShareDialog dialog = new ShareDialog();
        dialog.setShareParams(6, 0, null);
        dialog.show(getSupportFragmentManager(), "share");
        // The placeholders are replaced with the current user id and the envelope id, giving a
        // link specific to both.
        final String shareUrl = "http://web.app.example/invite/hbregist/${userId}/${redpackageId}".replace("${userId}", UserSession.getUserId()).replace("${redpackageId}", String.valueOf(redEnvelopeInfo.systemRedPackageId));
        // A grab result with nonzero money advertises that amount times 150, so 20 becomes 3000.
        // Otherwise 500 is used, before formatting by MoneyUtils.formatMoney.
        int moneyTotal = (grabResult != null && grabResult.money != 0) ? grabResult.money * 150 : 500;   //红包总额
        final String shareTitle = redEnvelopeInfo.systemRedPackageNickName + "总共领取约宝宝发放的" + MoneyUtils.formatMoney(moneyTotal) + "元的红包";
        final String headImg = redEnvelopeInfo.systemRedPackageHeadImg;
        // Title, link and head image are captured as final locals, so every platform branch shares
        // the same text.
        dialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onShare(String type) {
                switch (type) {
                    case "SHARE_WX_CIRCLE":
                        //微信分享朋友圈
                        wechatShare.shareToTimeline(shareTitle, "全民拼手速，来约宝宝抢红包～", shareUrl, ImageUrlUtils.getShareImageUrl(headImg, ImageSize.SIZE_100), R.mipmap.ic_launcher);
                        break;
                    case "SHARE_WX_FIREND":
                        //微信分享给好友
                        wechatShare.shareToSceneSession(shareTitle, "全民拼手速，来约宝宝抢红包～", shareUrl, ImageUrlUtils.getShareImageUrl(headImg, ImageSize.SIZE_100), R.mipmap.ic_launcher);
                        break;
                    case "SHARE_QQ":
                        //qq分享给好友
                        tencentShare.shareToQQ(shareTitle, "全民拼手速，来约宝宝抢红包～", shareUrl, ImageUrlUtils.getShareImageUrl(headImg, ImageSize.SIZE_100), new IUiListener() {
                            @Override
                            public void onComplete(Object o) {
                                // A completed QQ share goes through the same reporting check as
                                // the EventBus event.
                                onEventMainThread(new EventLoginWechat());
                            }

                            @Override
                            public void onError(UiError uiError) {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                    case "SHARE_WB":
                        //微博分享，先加载头像
                        mImageLoader.loadImage(ImageUrlUtils.getShareImageUrl(headImg, ImageSize.SIZE_100), new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                super.onLoadingComplete(imageUri, view, loadedImage);
                                // The Weibo share needs a bitmap, so it starts only after the head
                                // image loads. Only the completion callback is overridden, so
                                // nothing is shared if loading fails.
                                weiboShare.shareWebPage(shareUrl, "全民拼手速，来约宝宝抢红包～", shareTitle, loadedImage);
                            }
                        });
                        break;
                    case "SHARE_QQ_ZONE":
                        //qq空间
                        tencentShare.shareToQzone(shareTitle, "全民拼手速，来约宝宝抢红包～", shareUrl, ImageUrlUtils.getShareImageUrl(headImg, ImageSize.SIZE_100), new IUiListener() {
                            @Override
                            public void onComplete(Object o) {
                                onEventMainThread(new EventLoginWechat());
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
                        // Copying the link only puts the share URL on the clipboard, with no
                        // success report.
                        DensityUtil.copyToClipboard(mContext, shareUrl);
                        break;
                }
            }
        });
    }

    /**
     * 分享成功之后的回调函数
     * 首次分享成功时上报
     */
    @Subscribe
    public void onEventMainThread(EventLoginWechat loginWechat) {
        // Reports only when the share came from a type-1 popup item whose entity is marked first;
        // other shares change nothing.
        if (itemType == 1 && selectedEntity != null && selectedEntity.isFirst) {
            grabPresenter.reportShare();
        }
    }

    /**
     * 初始化分享的sdk
     */
    private void initShareSdks() {
        // 微信分享初始化
        wechatShare = ShareToWechat.getInstance();
        wechatShare.init(mContext);
        // QQ分享初始化
        tencentShare = ShareToTencent.getInstance();
        tencentShare.init(mContext);
        // 微博分享初始化
        weiboShare = ShareToWeibo.getInstance();
        // Each SDK object comes from getInstance and is re-initialised with this context. The
        // Weibo init returns the API that onNewIntent uses.
        weiboApi = weiboShare.init(mContext);
    }

    /**
     * 微博分享回调
     */
    @Override
    public void onResponse(BaseResponse baseResponse) {
        if (baseResponse != null) {
            // Only errCode 0 counts as a successful Weibo share and goes on to the reporting
            // check. Other codes are ignored.
            switch (baseResponse.errCode) {
                case 0:
                    onEventMainThread(new EventLoginWechat());
                    break;
            }
        }
    }

}
