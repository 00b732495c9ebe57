/*
 * Implements a gift panel as a FrameLayout that inflates its own layout and builds, from
 * UserSession.getPackageConfigs, a tab row of packages and a five-column grid of the chosen
 * package's gifts. The user sends the selected gift or a custom diamond amount. Sending checks and
 * debits the session user's diamond or score balance locally, then reports the gift to a
 * GiftVisibilityListener; 10- or 100-priced gifts also open a short countdown during which a
 * continue button resends them. panelState is 1 for the gift list, 2 for the custom-amount input
 * and 3 for hidden. setFlags must precede setGiftListData, which stores the Activity used for
 * dialogs and navigation and builds the lists once.
 */
package com.elnedex.yuebaobao.ui.widget.layout;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.eventbus.EventVoucher;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter2;
import com.elnedex.yuebaobao.ui.adapter.GiftTabAdapter;
import com.elnedex.yuebaobao.ui.adapter.SendGiftAdapter;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SendGiftLayout extends FrameLayout {
    @Bind(R.id.layout_gift_list)
    LinearLayout mLayoutGiftList;
    @Bind(R.id.tv_custom_count)
    EditText mTvCustomCount;
    @Bind(R.id.tv_send_image)
    TextView mTvSendImage;
    @Bind(R.id.layout_gift_input)
    LinearLayout mLayoutGiftInput;
    @Bind(R.id.rv_tab)
    RecyclerView mRvTab;
    @Bind(R.id.rv_gift)
    RecyclerView mRvGift;
    @Bind(R.id.tv_custom_count_inner)
    TextView mTvCustomCountInner;
    @Bind(R.id.tv_send_image_inner)
    TextView mTvSendImageInner;
    @Bind(R.id.layout_gift_input_inner)
    LinearLayout mLayoutGiftInputInner;
    @Bind(R.id.tv_send_gift_continue)
    TextView mTvSendGiftContinue;
    @Bind(R.id.tv_current_balance)
    TextView mTvCurrentBalance;
    @Bind(R.id.tv_recharge)
    TextView mTvRecharge;

    /**
     * Null until setGiftListData; the insufficient-balance dialogs and the recharge navigation all
     * use it.
     */
    private Activity activity;

    private GiftVisibilityListener visibilityListener;

    private SendGiftAdapter giftAdapter;
    private GiftTabAdapter tabAdapter;
    //礼物列表
    private List<RespSystemConfig.SysConfigEntity.GiftInfoEntity> gifts = new ArrayList<>();
    /**
     * Tab list in config order; tab position n maps to packages.get(n), and selectPackage(0) picks
     * the first.
     */
    private List<RespSystemConfig.SysConfigEntity.PackageConfigEntity> packages =
            new ArrayList<>();
    /**
     * Keyed by typeName, so two packages sharing a typeName leave only the later one's gift list
     * here.
     */
    private Map<String, List<RespSystemConfig.SysConfigEntity.GiftInfoEntity>> giftsByPackage =
            new HashMap<>();
    /**
     * Static, so the id lookup is shared by every instance and outlives them; loadGifts only adds
     * or overwrites entries, never removes them.
     */
    private static Map<String, RespSystemConfig.SysConfigEntity.GiftInfoEntity> giftsById =
            new HashMap<>();

    //用来判断是赠送给谁的
    private String targetUid;
    private String roomId;

    //送礼物相关逻辑
    private RespSystemConfig.SysConfigEntity.PackageConfigEntity selectedPackage;
    /**
     * The last gift tapped in the grid; switching packages clears giftSelected and disables the
     * send button but leaves this reference in place.
     */
    private RespSystemConfig.SysConfigEntity.GiftInfoEntity selectedGift;

    //礼物面板的标志位
    private boolean showScorePackages = true;//是否展示积分包
    /**
     * Read by sendGift on every send before it starts the continue countdown.
     */
    private boolean autoContinueEnabled = true; //是否开启连送
    /**
     * Passed to SendGiftAdapter.setShowGiftTag once, when loadGifts builds the adapter.
     */
    private boolean showPrice = true;         //是否展示礼物标签

    /**
     * At most one countdown runs, because startCountdown cancels the previous subscription before
     * storing a new one.
     */
    private Subscription countdownSubscription;//连送计时监听

    /**
     * Length of the current send streak: 1 for a first send from the inner send button, then 2, 3
     * and so on for each press of the continue button.
     */
    private int continueCount = 0;

    /**
     * 当前面板的状态
     */
    private int panelState = 3;

    /**
     * 当前礼物列表是否选在了一个礼物
     */
    private boolean giftSelected = false;

    /**
     * 当前是否是积分商城
     */
    private boolean scoreMode = false;

    private AppCompatDialog dialog;

    /**
     * onVisibilityChanged receives VISIBLE or GONE from showPanel and hidePanel. onGiftSent is
     * called after the balance has already been debited locally, with the receiver and room stored
     * by showPanel or setReceiver.
     */
    public interface GiftVisibilityListener {
        void onVisibilityChanged(int visible);//显示隐藏

        void onGiftSent(RespSystemConfig.SysConfigEntity.GiftInfoEntity giftInfo,
                        String targetUid, String roomId);//送出礼物
    }

    public SendGiftLayout(Context context) {
        super(context);
        init();
    }

    public SendGiftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SendGiftLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_send_gift_send, this);
        ButterKnife.bind(this);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (panelState == 2) {
                    DensityUtil.hideKeyboard(getContext(), mTvCustomCount);
                } else {
                    showCustomInput(false);
                }
            }
        });

        // Starts hidden with panelState 3; no listener is registered yet, so no GONE callback is
        // sent.
        hidePanel();

        mTvCustomCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The custom send button is enabled only while the count field has text; the range
                // check happens later in sendCustomGift.
                mTvSendImage.setEnabled(!TextUtils.isEmpty(s));
            }
        });
    }

    /**
     * 设置当前组件的可见性，为可见时
     * 更新用户的余额数据
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            // Every show resets the state to 1 and reloads the balance label, whichever layer was
            // open before the panel was hidden.
            panelState = 1;
            refreshBalance();
        } else {
            // A panel hidden from the input layer (hidePanel, or a host's setVisibility(GONE))
            // reopens on its list, so the input layer goes with it.
            mLayoutGiftInput.setVisibility(GONE);
            panelState = 3;
        }
    }

    @OnClick({R.id.tv_send_image, R.id.tv_recharge, R.id.tv_custom_count_inner, R.id
            .tv_send_image_inner, R.id.tv_send_gift_continue
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_image:        //发送定义礼物
                sendCustomGift();
                break;
            case R.id.tv_send_gift_continue://连送
                // Each continue press lengthens the streak and resends selectedGift; for a 10- or
                // 100-priced gift, sendGift restarts the countdown so the button stays up. This
                // path reads selectedGift directly, and the button only appears through
                // startCountdown, which follows a send of selectedGift.
                continueCount += 1;
                selectedGift.continueCount = continueCount;
                sendGift(selectedGift, false);
                break;
            case R.id.tv_recharge:          //充值
                // The same button leads to recharge in diamond mode and to toIntegral in score
                // mode, matching the label refreshBalance sets.
                if (!scoreMode) {
                    Navigator.toRecharge(activity);
                } else {
                    Navigator.toIntegral(activity);
                }
                break;
            case R.id.tv_custom_count_inner://定义礼物送礼
                showCustomInput(true);
                break;
            case R.id.tv_send_image_inner:  //送礼
                if (selectedGift != null) {
                    // A send from the main send button always starts a new streak at 1.
                    continueCount = 1;
                    selectedGift.continueCount = continueCount;
                    sendGift(selectedGift, false);
                }
                break;
        }
    }

    /**
     * 发送自定义钻石
     */
    private void sendCustomGift() {
        String count = mTvCustomCount.getText().toString().trim();
        // The text is trimmed first, so input of only spaces counts as empty.
        if (TextUtils.isEmpty(count)) {
            ToastUtils.show("请输入钻石数量");
            return;
        }

        int countInt = MoneyUtils.toInt(count);

        // Accepts 1 to 1000000 inclusive: 500 passes, while 0 and 1000001 show the amount error.
        if (countInt > 0 && countInt <= 1000000) {
            //如果输入的钻石大于钻石数量
            if (countInt > UserSession.getUserInfo().diamond) {
                showInsufficientDialog(true);
            } else {
                // The custom amount travels as a synthetic gift. isMoney "1" makes sendGift debit
                // diamonds, price carries the amount and the id customMoney marks it. Passing
                // isMoneyGift true keeps it out of the continue countdown.
                RespSystemConfig.SysConfigEntity.GiftInfoEntity giftInfo = new RespSystemConfig
                        .SysConfigEntity.GiftInfoEntity();
                giftInfo.continueCount = 1;
                giftInfo.isMoney = "1";
                giftInfo.price = countInt;
                giftInfo.id = "customMoney";
                sendGift(giftInfo, true);
                // The field is cleared only after a send, so a rejected amount stays for editing.
                mTvCustomCount.setText("");
            }
        } else {
            ToastUtils.show("请输入正确的打赏金额");
        }
    }

    /** Closes the panel (the room has ended). */
    public void hideGiftPanel() {
        hidePanel();
    }

    /**
     * 隐藏面板，设置为不可见
     */
    private void hidePanel() {
        // Both layers are hidden (the input one inside setVisibility(GONE)) before the listener is
        // told, so isPanelShowing already reports false when onVisibilityChanged(GONE) runs.
        mLayoutGiftList.setVisibility(GONE);
        setVisibility(GONE);
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(GONE);
        }
    }

    /**
     * 监听按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back always closes the panel and consumes the key, even when the panel is already
        // hidden; in that case the listener still gets GONE.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hidePanel();
            return true;
        }
        else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * 设置礼物列表的标志位
     */
    public void setFlags(boolean showScorePackages, boolean autoContinueEnabled, boolean
            showPrice) {
        // showScorePackages and showPrice are read only when loadGifts first builds the lists, so
        // they must be set before setGiftListData; autoContinueEnabled is read on every send.
        this.showScorePackages = showScorePackages;
        this.autoContinueEnabled = autoContinueEnabled;
        this.showPrice = showPrice;
    }

    /**
     * 设置礼物列表数据
     */
    public void setGiftListData(Activity activity) {
        // Later calls replace the Activity but do not reload, since loadGifts runs its body only
        // once.
        this.activity = activity;
        loadGifts();
    }

    /**
     * 显示面板
     */
    public void showPanel() {
        // Keeps the receiver and room from an earlier showPanel or setReceiver.
        setVisibility(VISIBLE);
        mLayoutGiftList.setVisibility(VISIBLE);
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(VISIBLE);
        }
    }

    /** The user the gifts go to (nickName is not shown). */
    public void setReceiver(String uid, String nickName) {
        // Changes only the receiver; roomId stays as last set by showPanel.
        this.targetUid = uid;
    }

    /**
     * 显示面板
     */
    public void showPanel(String uid, String roomId) {
        //显示礼物面板
        setVisibility(VISIBLE);
        //保存当前用户id，用来判断是哪个用户的
        this.targetUid = uid;
        this.roomId = roomId;
        //显示礼物列表
        mLayoutGiftList.setVisibility(VISIBLE);
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(VISIBLE);
        }
    }

    /**
     * 加载礼物列表
     */
    public void loadGifts() {
        // The adapter doubles as a built-once flag, so later calls do nothing even if
        // UserSession's configs have changed.
        if (giftAdapter == null) {
            gifts.clear();
            //加载礼物列表
            for (RespSystemConfig.SysConfigEntity.PackageConfigEntity p : UserSession.getPackageConfigs()) {
                // With score packages turned off, a package is dropped only when isEverywhere is
                // not "1" and its typeName contains 积分, the marker selectPackage uses for score
                // mode. A score package with isEverywhere "1" is kept.
                if (!showScorePackages && !TextUtils.equals(p.isEverywhere, "1")) {
                    if (p.typeName.contains("积分")) {
                        continue;
                    }
                }
                // A package with no gifts still gets a tab; selectPackage shows an empty grid for
                // it.
                packages.add(p);
                giftsByPackage.put(p.typeName, p.giftInfo);

                if (!CollectionUtils.isEmpty(p.giftInfo)) {
                    for (RespSystemConfig.SysConfigEntity.GiftInfoEntity gift : p.giftInfo) {
                        giftsById.put(gift.id, gift);
                    }
                }
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager
                    .HORIZONTAL, false);
            mRvTab.setLayoutManager(layoutManager);
            tabAdapter = new GiftTabAdapter(getContext(), packages);
            mRvTab.setAdapter(tabAdapter);

            mRvGift.setLayoutManager(new GridLayoutManager(getContext(), 5));
            giftAdapter = new SendGiftAdapter(getContext(), gifts);
            giftAdapter.setShowGiftTag(showPrice);
            mRvGift.setAdapter(giftAdapter);

            tabAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position, int viewType) {
                    selectPackage(position);
                }
            });

            giftAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position, int viewType) {
                    // Selection is matched by id, so every gift in the grid with the tapped id is
                    // highlighted.
                    RespSystemConfig.SysConfigEntity.GiftInfoEntity giftInfo = gifts.get(position);
                    //处理当前选中的逻辑
                    for (RespSystemConfig.SysConfigEntity.GiftInfoEntity g : gifts) {
                        if (TextUtils.equals(giftInfo.id, g.id)) {
                            g.isSelect = true;
                            selectedGift = giftInfo;
                            giftSelected = true;
                            mTvSendImageInner.setEnabled(giftSelected);
                        } else {
                            g.isSelect = false;
                        }
                    }
                    giftAdapter.notifyDataSetChanged();
                    // Picking a gift ends any running streak countdown and brings back the normal
                    // send button.
                    stopCountdown();
                }
            });

            // The first tab is selected by default. At least one package must survive the filter,
            // because packages.get(0) throws on an empty list.
            selectPackage(0);
            refreshBalance();
        }
    }

    /**
     * Returns null for an unknown id or before any panel has loaded its gifts.
     */
    public static RespSystemConfig.SysConfigEntity.GiftInfoEntity getGiftById(String giftId) {
        return giftsById.get(giftId);
    }

    /**
     * 选中礼物包
     */
    private void selectPackage(int position) {
        RespSystemConfig.SysConfigEntity.PackageConfigEntity p = packages.get(position);

        // Compared by reference, so tapping the tab that is already selected changes nothing and
        // keeps the current gift highlight.
        if (selectedPackage != p) {
            for (RespSystemConfig.SysConfigEntity.PackageConfigEntity pk : packages) {
                pk.isSelect = false;
            }
            p.isSelect = true;
            giftSelected = false;
            mTvSendImageInner.setEnabled(giftSelected);
            selectedPackage = p;

            List<RespSystemConfig.SysConfigEntity.GiftInfoEntity> packageGifts =
                    giftsByPackage.get(p.typeName);
            if (packageGifts == null) {
                packageGifts = new ArrayList<>();
            }
            // Highlights are cleared on the entity objects themselves, so returning to a tab shows
            // no gift selected.
            for (RespSystemConfig.SysConfigEntity.GiftInfoEntity g : packageGifts) {
                g.isSelect = false;
            }

            // gifts is refilled in place rather than replaced, keeping the same list object that
            // was handed to SendGiftAdapter.
            gifts.clear();
            gifts.addAll(packageGifts);
            tabAdapter.notifyDataSetChanged();
            giftAdapter.notifyDataSetChanged();

            //设置对应礼物包的余额
            if (p.typeName.contains("积分")) {
                scoreMode = true;
            } else {
                scoreMode = false;
            }
            refreshBalance();
        }
    }

    /**
     * 获取当前礼物面板是否显示
     */
    public boolean isPanelShowing() {
        // True only when the panel itself is visible and one of its two layers is showing.
        return getVisibility() == VISIBLE && (mLayoutGiftList.getVisibility() == VISIBLE || mLayoutGiftInput
                .getVisibility() == VISIBLE);
    }

    /**
     * 切换自定义数量的输入界面，返回面板是否被隐藏
     */
    public boolean showCustomInput(boolean show) {
        // Returns true only when the call closed the whole panel, which happens for show false in
        // state 1; in state 3, show false does nothing and returns false.
        if (show) {
            mLayoutGiftList.setVisibility(GONE);
            mLayoutGiftInput.setVisibility(VISIBLE);

            //弹出键盘
            mTvCustomCount.requestFocus();
            DensityUtil.showKeyboard(getContext(), mTvCustomCount);
            // Opening the input always enters state 2, whatever state it was called from.
            panelState = 2;
        } else {
            if (panelState == 1) {//礼物界面
                //隐藏界面
                hidePanel();
                return true;
            } else if (panelState == 2) {
                mLayoutGiftList.setVisibility(VISIBLE);
                mLayoutGiftInput.setVisibility(GONE);
                DensityUtil.hideKeyboard(getContext(), mTvCustomCount);
                panelState = 1;
            }
        }
        return false;
    }

    /**
     * 设置显示隐藏的监听
     */
    public void setGiftVisibleListener(GiftVisibilityListener listener) {
        // Set after construction, so the hidePanel call in init is never reported.
        visibilityListener = listener;
    }

    /**
     * 发送礼物
     *
     * @param isMoneyGift 是否是自定义金额的打赏
     */
    private void sendGift(RespSystemConfig.SysConfigEntity.GiftInfoEntity gift, boolean
            isMoneyGift) {
        // isMoney "1" spends diamonds and anything else spends score. With 150 diamonds, a 100
        // gift leaves 50 and reaches the listener. With 50 diamonds, the same gift opens the
        // recharge dialog and returns before the listener or the countdown.
        if (TextUtils.equals(gift.isMoney, "1")) {
            if (gift.price > UserSession.getUserInfo().diamond) {
                showInsufficientDialog(true);
                return;
            } else {
                UserSession.getUserInfo().diamond -= gift.price;
                refreshBalance();
            }
        } else {
            if (gift.price > UserSession.getUserInfo().score) {
                showInsufficientDialog(false);
                return;
            } else {
                UserSession.getUserInfo().score -= gift.price;
            }
        }
        //发送礼物
        if (visibilityListener != null) {
            visibilityListener.onGiftSent(gift, targetUid, roomId);
        }

        //连送动画
        if (!isMoneyGift && (gift.price == 10 || gift.price == 100) && autoContinueEnabled) {
            //显示连送的倒计时
            startCountdown();
        }
    }

    /**
     * 开始计时
     */
    private void startCountdown() {
        // The continue button takes the place of the send button for the length of the countdown.
        mTvSendGiftContinue.setVisibility(VISIBLE);
        mTvSendImageInner.setVisibility(INVISIBLE);

        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
        //更新倒计时
        countdownSubscription = Observable.interval(100L, 100L, TimeUnit.MILLISECONDS).subscribeOn
                (Schedulers.io()).take(29).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                Action1() {
            @Override
            public void call(Object o) {
                updateCountdown((Long) o);
            }

            /**
             * 更新倒计时
             */
            public void updateCountdown(Long value) {
                // The label counts down from 29 at value 0. At value 28 it is set to 1, but
                // stopCountdown hides the button in the same call, so the last number seen is 2.
                String text = "连送\n" + (29L - value);
                mTvSendGiftContinue.setText(text);
                if (value >= 28L) {
                    //停止计时
                    stopCountdown();
                }
            }
        });
    }

    /**
     * 停止计时
     */
    public void stopCountdown() {
        // Can be called with no countdown running; it then only restores the send button.
        mTvSendGiftContinue.setVisibility(GONE);
        mTvSendImageInner.setVisibility(VISIBLE);

        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
            countdownSubscription = null;
        }
    }

    /**
     * 弹出余额不足提示
     */
    private void showInsufficientDialog(boolean isDiamond) {
        // Both dialogs are kept in the dialog field so dismissDialog can close the last one; each
        // needs the activity from setGiftListData.
        if (isDiamond) {
            dialog = DialogUtils.createConfirmDialog(activity, "钻石不足", "当前钻石不够打赏啦，充值后再继续赏Ta吧～",
                    "充值", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Navigator.toRecharge(activity);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            dialog.show();
        } else {
            dialog = DialogUtils.createConfirmDialog(activity, "积分不足", "当前积分不足，赚取积分后可以继续送礼物",
                    "赠送其他礼物", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Switches to the first tab; if that is the current tab, selectPackage
                            // changes nothing.
                            selectPackage(0);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            dialog.show();
        }
    }

    /**
     * 消失提示对话框
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 刷新余额
     */
    private void refreshBalance() {
        // Reads the session balances each time, so it reflects local debits from sendGift; the
        // custom-amount button is only offered in diamond mode.
        if (!scoreMode) {
            String text = "钻石: " + UserSession.getUserInfo().diamond;
            mTvCurrentBalance.setText(text);
            mTvRecharge.setText("充值");
            mTvCustomCountInner.setVisibility(VISIBLE);
        } else {
            String text = "积分: " + UserSession.getUserInfo().score;
            mTvCurrentBalance.setText(text);
            mTvRecharge.setText("获取积分");
            mTvCustomCountInner.setVisibility(GONE);
        }
    }

    @Subscribe
    public void onEventMainThread(EventVoucher voucher) {
        // Any posted EventVoucher redraws the balance label while the view is attached.
        refreshBalance();
    }

    /**
     * 从窗口中分离
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops voucher events from reaching a panel that has left the
        // window.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 附加到窗口中
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice, for example on a second attach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
