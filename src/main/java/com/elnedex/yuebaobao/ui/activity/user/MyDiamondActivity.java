/*
 * Diamond balance and recharge screen. It lists fixed recharge tiers in a grid, accepts a typed
 * custom amount, offers two mutually exclusive payment checkboxes, and sends the recharge request
 * through DiamondRechargePresenter. initView binds the views and registers the activity with
 * EventBus, and initData depends on those bound views for the adapter, the default payment choice
 * and the list request. selectedEntity is the choice shared by the tier list callback, grid clicks
 * and submitRecharge. The balance label and UserSession are updated from presenter callbacks and
 * from EventBus events.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.eventbus.EventSystemNoticeMsg;
import com.elnedex.yuebaobao.eventbus.EventVoucher;
import com.elnedex.yuebaobao.net.bean.resp.RespMeInCome;
import com.elnedex.yuebaobao.net.bean.resp.RespRechargeList;
import com.elnedex.yuebaobao.presenter.DiamondRechargePresenter;
import com.elnedex.yuebaobao.presenter.contract.DiamondRechargeView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.RechargeDiamondListAdapter;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.ScrollGridView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description: 我的钻石
 */
public class MyDiamondActivity extends BaseActivity implements AdapterView.OnItemClickListener, DiamondRechargeView {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tv_my_balance)
    ImageTextView mTvMyBalance;
    @Bind(R.id.gv)
    ScrollGridView mGv;
    @Bind(R.id.et_custom_money)
    EditText mEtCustomMoney;
    @Bind(R.id.iv_check_box_wechat)
    CheckBox mIvCheckBoxWechat;
    @Bind(R.id.layout_pay_wechat)
    RelativeLayout mLayoutPayWechat;
    @Bind(R.id.iv_check_box_ali)
    CheckBox mIvCheckBoxAli;
    @Bind(R.id.layout_pay_alipay)
    RelativeLayout mLayoutPayAlipay;
    @Bind(R.id.btn_recharge)
    Button mBtnRecharge;
    @Bind(R.id.ll_balance)
    LinearLayout mLlBalance;
    @Bind(R.id.tv_send_diamond_result)
    TextView mTvSendDiamondResult;
    @Bind(R.id.layout_diamond_result)
    LinearLayout mLayoutDiamondResult;

    /**
     * The adapter is given this same list instance, so new data is written in place with clear and
     * addAll followed by notifyDataSetChanged instead of assigning a new list.
     */
    private List<RespRechargeList.RechargeListEntity> rechargeList = new ArrayList<>();
    private RechargeDiamondListAdapter rechargeAdapter;
    /**
     * Stays null until a non-empty tier list arrives or a grid item is clicked. submitRecharge
     * replaces it with a new entity when a custom amount is typed.
     */
    private RespRechargeList.RechargeListEntity selectedEntity;
    private DiamondRechargePresenter presenter;
    private boolean focused;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_my_diamond);
    }

    @Override
    protected void initView() {
        // Binding comes first; the listener setup below would dereference null fields otherwise.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View view) {
                // 充值详情
                EventTracker.onEvent(mActivity, "Me_Diamond_RechargeDetails");
                Navigator.prepareNavigation(true, 1);
                Navigator.toRechargeDetail(mActivity);
            }

            @Override
            public void onBackClick(View view) {
                goBack();
            }
        });

        // 自定义充值金额
        mEtCustomMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The raw text is echoed unchanged, for example typing 50 shows "50". Clearing the
                // field switches the result row to INVISIBLE, so its layout space is kept.
                if (!TextUtils.isEmpty(s)) {
                    mTvSendDiamondResult.setText(s);
                    mLayoutDiamondResult.setVisibility(View.VISIBLE);
                } else {
                    mLayoutDiamondResult.setVisibility(View.INVISIBLE);
                }
            }
        });
        // 记录输入框是否已获得过焦点
        mEtCustomMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !MyDiamondActivity.this.focused) {
                    MyDiamondActivity.this.focused = true;
                }
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new DiamondRechargePresenter();
        presenter.attachView(this);

        // 初始化 GridView 列表
        rechargeAdapter = new RechargeDiamondListAdapter(this.mActivity, rechargeList);
        mGv.setAdapter(rechargeAdapter);
        mGv.setOnItemClickListener(this);

        // The first payment option is checked by default before any tier has loaded.
        selectWechatPay();

        presenter.loadRechargeList();
    }

    @OnClick({R.id.layout_pay_wechat, R.id.layout_pay_alipay, R.id.btn_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 微信支付
            case R.id.layout_pay_wechat:
                selectWechatPay();
                break;
            // 支付宝支付
            case R.id.layout_pay_alipay:
                selectAliPay();
                break;
            // 充值
            case R.id.btn_recharge:
                // The click is tracked before validation, so it is logged even when submitRecharge
                // rejects the input.
                EventTracker.onEvent(mActivity, "Me_Diamond_Recharge");
                submitRecharge();
                break;
        }
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public void showRechargeList(RespRechargeList list) {
        // The first tier is preselected, so its highlight appears and a submit with no typed
        // amount has a tier without a tap. If the response has no tiers, the previous list and
        // selection are kept, but the balance below is still updated.
        if (!CollectionUtils.isEmpty(list.androidRechargeList)) {
            rechargeList.clear();
            rechargeList.addAll(list.androidRechargeList);
            RespRechargeList.RechargeListEntity respRechargeList = rechargeList.get(0);
            respRechargeList.isSelect = true;
            selectedEntity = respRechargeList;
            rechargeAdapter.notifyDataSetChanged();
        }
        // The balance label and the cached diamond count are refreshed on every response,
        // including one with no tiers.
        mTvMyBalance.setText(String.valueOf(list.diamond));
        UserSession.setDiamond(list.diamond);
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    public void onRechargeSuccess() {
        hideProgress();
        ToastUtils.show("充值成功");
    }

    @Override
    public void showIncome(RespMeInCome inCome) {
        if (inCome != null) {
            // inCome.recharge is written to the session user and shown on the label as it is.
            UserSession.getUserInfo().diamond = inCome.recharge;
            mTvMyBalance.setText(inCome.recharge);
        }
    }

    /**
     * 选择固定的充值金额
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every flag in rechargeList is cleared and then only the tapped item is set, so the grid
        // highlights a single tier.
        RespRechargeList.RechargeListEntity item = (RespRechargeList.RechargeListEntity) parent.getItemAtPosition(position);
        for (RespRechargeList.RechargeListEntity entity : rechargeList) {
            entity.isSelect = false;
        }
        item.isSelect = true;
        selectedEntity = item;
        // The typed text is not cleared here, so a non-empty custom amount still takes priority
        // over this tier in submitRecharge.
        mEtCustomMoney.clearFocus();
        DensityUtil.hideSoftInput(mActivity, mEtCustomMoney);
        rechargeAdapter.notifyDataSetChanged();

        Map<String, String> map = new HashMap<>();
        map.put("diamond", String.valueOf(item.rechargeMoney));

        EventTracker.onEventWithMap(mActivity, "Me_Diamond_RechargeOptions", map);

    }

    /**
     * 选中支付宝支付
     */
    private void selectAliPay() {
        // Each select method sets both checkboxes so they stay exclusive. submitRecharge only
        // reads mIvCheckBoxAli, and every other state takes the second branch.
        mIvCheckBoxWechat.setChecked(false);
        mIvCheckBoxAli.setChecked(true);
    }

    /**
     * 选中微信支付
     */
    private void selectWechatPay() {
        mIvCheckBoxWechat.setChecked(true);
        mIvCheckBoxAli.setChecked(false);
    }

    /**
     * 提交钻石充值
     */
    private void submitRecharge() {
        // A non-empty trimmed input takes priority over the selected tier.
        String diamond = mEtCustomMoney.getText().toString().trim();

        // 用户没有手动输入充值金额，使用选择的档次金额
        if (TextUtils.isEmpty(diamond)) {
            if (selectedEntity == null) {
                ToastUtils.show("请选择充值金额");
                return;
            }
        } else {
            // 手动输入充值金额
            int inputAmount = 0;
            // Integer.valueOf throws on text such as "abc" or on values beyond int range such as
            // "3000000000". The exception is swallowed and inputAmount stays 0, so the <= 0 check
            // rejects those cases together with "0" and "-5".
            try {
                inputAmount = Integer.valueOf(diamond);
            } catch (Exception e) {
            }
            if (inputAmount <= 0) {
                ToastUtils.show("充值金额格式不正确");
                return;
            }

            // The custom amount becomes a fresh entity, and both amounts are set to
            // MoneyUtils.toRechargeAmount of the input. Until a grid item is tapped again, a later
            // submit with the field empty reuses this entity.
            selectedEntity = new RespRechargeList.RechargeListEntity();
            selectedEntity.id = "99999";
            int money = MoneyUtils.toRechargeAmount(inputAmount);
            selectedEntity.ownMoney = money;
            selectedEntity.rechargeMoney = money;
        }

        // 充值
        String type;
        // 支付宝支付
        if (mIvCheckBoxAli.isChecked()) {
            type = "aliDirectDiamond";
        } else {// 微信支付
            type = "weixinDiamond";
            // The instance is initialised with this activity before isSupportPay is checked. When
            // the check fails, a toast is shown and no request is sent.
            ShareToWechat instance = ShareToWechat.getInstance();
            instance.init(getActivity());

            if (!instance.isSupportPay()) {
                ToastUtils.show("当前微信版本不支持支付功能");
                return;
            }
        }

        // All amounts are sent as strings, using the tier id or the custom entity's fixed id.
        presenter.recharge(selectedEntity.id, type, String.valueOf(selectedEntity.rechargeMoney), String.valueOf(selectedEntity.ownMoney));

    }

    /**
     * 充值成功消息推送
     */
    @Subscribe
    public void onEventMainThread(EventSystemNoticeMsg msg) {
        // Only messages whose msgType equals "23" are handled; all others are ignored. With no
        // threadMode set, @Subscribe runs on the thread that posts the event.
        if (TextUtils.equals(msg.msgType, "23")) {
            onRechargeSuccess();

            // The total from the message is shown on the label and stored in UserSession before
            // EventVoucher is posted.
            mTvMyBalance.setText(String.valueOf(msg.msgEntity.totalDiamond));
            UserSession.setDiamond(msg.msgEntity.totalDiamond);

            // 通知更新余额
            EventBus.getDefault().post(new EventVoucher());
        }
    }

    @Subscribe
    public void onEventMainThread(EventVoucher event) {
        if (event != null) {
            // The label is refreshed from the session user's diamond field and not from the event,
            // which carries no balance of its own.
            mTvMyBalance.setText(String.valueOf(UserSession.getUserInfo().diamond));
        }
    }
}
