/*
 * Shows the waiting screen after an order is sent: a radar animation, fading icons, an animated
 * "sent to N" count, and an eight-minute mm:ss countdown. initData reads the intent, starts the
 * visuals and registers with the shared OrderCountDownManager, which calls back onWaitTimeTick and
 * onWaitTimeout. If the manager is not running, the presenter loads the order and onOrderLoaded
 * starts the manager with the order timestamp. Timeout, a terminal order state or an accept event
 * all end in closePage. Timeout and a terminal state also clear the saved rob order in
 * UserSession.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.OrderCountDownManager;
import com.elnedex.yuebaobao.eventbus.EventBaobaoAcceptOrder;
import com.elnedex.yuebaobao.eventbus.EventFinishActivity;
import com.elnedex.yuebaobao.eventbus.EventOrderState;
import com.elnedex.yuebaobao.net.bean.resp.RespWriteOrder;
import com.elnedex.yuebaobao.presenter.WriteOrderPresenter;
import com.elnedex.yuebaobao.presenter.contract.WaitingOrderView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.WaitingOrderRadarView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;
import com.elnedex.yuebaobao.ui.widget.pop.ItemMenuPopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.OnMenuItemClickListener;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;

import rx.functions.Func1;
import rx.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WriteOrderWaitingActivity extends BaseActivity implements OrderCountDownManager.CountDownListener, WaitingOrderView {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;

    @Bind(R.id.iv_background)
    ImageView mIvBackground;
    @Bind(R.id.v_waiting)
    WaitingOrderRadarView mVWaiting;
    @Bind(R.id.tv_content)
    RichTextView mTvContent;
    @Bind(R.id.tv_wait_order_time)
    TextView mTvWaitOrderTime;

    @Bind(R.id.iv_find_1)
    ImageView mIvFind1;
    @Bind(R.id.iv_find_2)
    ImageView mIvFind2;
    @Bind(R.id.iv_find_3)
    ImageView mIvFind3;
    @Bind(R.id.iv_find_4)
    ImageView mIvFind4;
    @Bind(R.id.iv_find_5)
    ImageView mIvFind5;
    @Bind(R.id.iv_find_6)
    ImageView mIvFind6;
    @Bind(R.id.iv_find_7)
    ImageView mIvFind7;

    /**
     * Total number of recipients from the "send_num" extra; the count-up animation finishes on
     * exactly this number.
     */
    private int sendNum;
    private String orderId;
    private OrderCountDownManager orderManager;
    private AppCompatDialog waitingDialog;
    /**
     * Guards the accept handler so navigation happens once even if the accept event is delivered
     * more than once.
     */
    private boolean accepted = false;
    private WriteOrderPresenter orderPresenter;
    private List<ImageView> findImages = new ArrayList<>();
    /**
     * Kept so onDestroy can end the infinitely repeating animators.
     */
    private AnimatorSet findAnimatorSet;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_write_order_waiting);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initCommon();

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
                showCancelMenu();
            }

            @Override
            public void onBackClick(View v) {
                EventTracker.trackEvent(mContext, "TailoredOrder_Loading_Return");
                closePage();
            }
        });

        orderPresenter = new WriteOrderPresenter();
        orderPresenter.attachView(this);
    }

    @Override
    protected void initData() {

        // A missing extra gives 0, which skips the count-up and shows the fixed "pushing to more"
        // text instead.
        sendNum = getIntent().getIntExtra("send_num", 0);
        if (sendNum > 0) {
            startCountdown();
        } else {
            mTvContent.setText("正在推送给更多的宝宝，请耐心等待～");
        }
        orderId = getIntent().getStringExtra("orderId");

        initFindImages();
        // The radar and icon animations start 600 ms later on the main handler.
        DensityUtil.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mVWaiting.startAnimation();
                startFindAnimation();
            }
        }, 600);

        orderManager = OrderCountDownManager.getInstance();
        orderManager.registerListener(this);

        // A finished timer or an empty robOrderId in the session means there is no live order to
        // wait for, so the timeout dialog is shown at once.
        if (orderManager.hasTimedOut()
                || TextUtils.isEmpty(UserSession.getInstance().robOrderId)) {
            showTimeoutDialog();
        } else {
            // While the timer is already running, this page only listens, and ticks arrive through
            // onWaitTimeTick.
            if (orderManager.isRunning()) {
                if (orderManager.hasTimedOut()) {
                    showTimeoutDialog();
                }
            } else {
                // With no timer running, the order is loaded; onOrderLoaded then starts the
                // manager from the server timestamp.
                orderPresenter.loadOrder();
            }
        }
    }


    @Override
    public void onWaitTimeTick(int times) {
        // The wait window is 480 ticks. Reaching it is treated like a timeout, so the dialog is
        // shown even if onWaitTimeout also fires.
        if (times >= 480) {
            showTimeoutDialog();
            return;
        }
        // Example: times = 135 leaves 345, which is 5 minutes and 45 seconds and shows as "05:45".
        int countdownLeftTime = 480 - times;
        int min = countdownLeftTime / 60;
        int sec = countdownLeftTime % 60;
        String countDownTime = String.format(Locale.CHINA, "%02d:%02d", min, sec);
        mTvWaitOrderTime.setText(countDownTime);
    }

    @Override
    public void onWaitTimeout() {
        showTimeoutDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        orderManager.unregisterListener(this);
        if (null != findAnimatorSet) {
            findAnimatorSet.end();
        }
    }

    private void showTimeoutDialog() {
        // Ticks at or past the limit and onWaitTimeout can both call this. The check keeps a
        // second dialog from stacking on one that is showing.
        if (waitingDialog == null || !waitingDialog.isShowing()) {
            waitingDialog = DialogUtils.createDialog(mContext,
                    "目前符合筛选条件的宝宝比较忙，请稍后再试，或者更换条件再继续发布吧～", "确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Navigator.toHome(mContext);
                            dialog.dismiss();
                        }
                    });
            waitingDialog.setCanceledOnTouchOutside(false);
            // Any dismissal, including the button, clears the rob order and closes the page.
            waitingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    clearRobOrder();
                }
            });
            waitingDialog.show();
        }
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    public void onLoadError() {

    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void onOrderLoaded(Object writeOrder) {
        if (writeOrder instanceof RespWriteOrder) {
            RespWriteOrder orderInfo = (RespWriteOrder) writeOrder;
            if (orderManager != null) {
                // Only a RespWriteOrder starts the timer; any other object is ignored.
                orderManager.start(orderInfo.orderTimeStamp);
            }
        }
    }

    /**
     * Over five seconds, the shown count climbs in fifths toward sendNum, with one emission per
     * second after a one-second delay.
     */
    private void startCountdown() {
        Observable
                .interval(1, 1, TimeUnit.SECONDS)
                .take(5)
                .subscribeOn(rx.schedulers.Schedulers.computation())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long count) {
                        // interval emits 0 to 4, so count becomes 1 to 5.
                        count++;
                        int sendCount = (int) (sendNum * 0.2f * count);
                        // The last step uses sendNum directly, so float truncation cannot leave it
                        // short. Example: sendNum = 7 gives 1, 2, 4, 5, then 7.
                        return count >= 5 ? sendNum : sendCount;
                    }
                }).subscribe(new rx.functions.Action1<Integer>() {
            @Override
            public void call(Integer sendCount) {
                mTvContent.setText(String.format(Locale.CHINA, getString(R.string.order_send_count), sendCount));
                // Colours the characters from index 9 for the digit length of the count, so the
                // number is expected at offset 9 of the order_send_count text.
                mTvContent.setColor(9, 9 + sendCount.toString().length(), getResources().getColor(R.color.account_money_text_color));
            }
        });
    }

    private void showCancelMenu() {
        ItemMenuPopWindow popWindow = new ItemMenuPopWindow(mContext, R.array.cancel_order);
        popWindow.getBackground().setAlpha(0);
        popWindow.setOnItemSelectListener(new OnMenuItemClickListener<Integer>() {

            @Override
            public void onClick(Integer index) {
                // Index 0 opens the saved rob order's detail when one exists. Index 1 cancels the
                // order whose id came from the intent.
                switch (index) {
                    case 0:
                        EventTracker.trackEvent(mContext, "TailoredOrder_SelectionBaby_OrderDetails");
                        if(UserSession.getRobOrder() != null) {
                            Navigator.toOrderDetail(mContext, UserSession.getRobOrder().orderId);
                        }
                        break;
                    case 1:
                        EventTracker.trackEvent(mContext, "TailoredOrder_Loading_CancelOrder");
                        Navigator.cancelOrder(mContext, orderId, "CANCEL_TYPE_MAKE");
                        break;
                }
            }
        });
        popWindow.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Kept in the base class field mPopupWindow.
        mPopupWindow = popWindow;
    }

    @Subscribe
    public void onEventMainThread(EventOrderState event) {
        // Only states "10" and "13" clear the saved order and close this page; other states are
        // ignored.
        if (TextUtils.equals(event.orderState, "10")
                || TextUtils.equals(event.orderState, "13")) {
            clearRobOrder();
        }
    }


    @Subscribe
    public void onEventMainThread(EventBaobaoAcceptOrder event) {
        if (!accepted) {
            accepted = true;
            EventTracker.trackEvent(mContext, "TailoredOrder_SelectionBaby");
            Navigator.toAcceptedOrder(mContext);
            // Posting EventFinishActivity lets every subscriber to it close as well.
            EventBus.getDefault().post(new EventFinishActivity());
            closePage();
        }
    }

    @Subscribe
    public void onEventMainThread(EventFinishActivity event) {
        closePage();
    }

    private void clearRobOrder() {
        // robOrderId is reset to empty and the saved order to null, so a later visit to this page
        // goes straight to the timeout dialog in initData.
        UserSession.getInstance().robOrderId = "";
        UserSession.setRobOrder((RespWriteOrder) null);
        closePage();
    }

    /**
     * 初始化其它图标
     */
    private void initFindImages() {
        findImages.add(mIvFind1);
        findImages.add(mIvFind2);
        findImages.add(mIvFind3);
        findImages.add(mIvFind4);
        findImages.add(mIvFind5);
        findImages.add(mIvFind6);
        findImages.add(mIvFind7);
    }

    private void startFindAnimation() {
        findAnimatorSet = new AnimatorSet();
        findAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        List<Animator> animators = new ArrayList<>();
        // The loop stops at size minus 1, so the first six of the seven images are animated.
        for (int i=0; i<findImages.size() - 1; i++) {
            ImageView findImage = findImages.get(i);
            ObjectAnimator animator = ObjectAnimator.ofFloat(findImage, "Alpha", 0, 1, 0);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            // Starts are staggered by one second each (0 to 5000 ms), so the four-second fade-in,
            // fade-out cycles overlap in turn.
            animator.setStartDelay(i * 1000);
            animator.setDuration(4000);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // nextInt(15) + 1 picks 1 to 15, which fills the %d of the drawable name, so
                    // each cycle shows a new random icon.
                    int random = new Random().nextInt(15) + 1;
                    Drawable drawable = DensityUtil.loadDrawable(mContext, "icon_wait_order_find_%d", random);
                    findImage.setImageDrawable(drawable);
                }

                @Override
                public void onAnimationEnd(Animator animator) {

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                    int random = new Random().nextInt(15) + 1;
                    Drawable drawable = DensityUtil.loadDrawable(mContext, "icon_wait_order_find_%d", random);
                    findImage.setImageDrawable(drawable);
                }
            });
            animators.add(animator);
        }
        findAnimatorSet.playTogether(animators);
        findAnimatorSet.start();
    }

}
