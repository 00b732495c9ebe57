/*
 * Lets the user withdraw cash income and diamond income in one request: it shows balances from
 * UserSession, loads limit and fee settings through WithdrawPresenter, recomputes the fee and net
 * amount whenever either amount field changes, then validates and submits. initView registers with
 * EventBus, attaches the presenter and asks it for the config. The result comes back through
 * onConfigLoaded, which fills the limit and fee fields that updateCutAndActual, submitWithdraw and
 * the help dialogs read. Amounts are ints in cents, with one diamond counted as one cent.
 * onWithdrawSuccess writes the remaining balances back to UserSession and posts
 * EventWithdrawSuccess.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.eventbus.EventPayAccount;
import com.elnedex.yuebaobao.eventbus.EventWithdrawSuccess;
import com.elnedex.yuebaobao.net.bean.resp.RespWithdraw;
import com.elnedex.yuebaobao.net.bean.resp.RespWithdrawConfig;
import com.elnedex.yuebaobao.presenter.WithdrawPresenter;
import com.elnedex.yuebaobao.presenter.contract.WithdrawView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.UnderlineTextView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements WithdrawView so the presenter can drive the loading dialog and deliver the config and
 * withdraw results back to this screen.
 */
public class WithdrawActivity extends BaseActivity implements WithdrawView {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tv_account_name)
    TextView mTvAccountName;
    @Bind(R.id.et_account_num)
    EditText mEtAccountNum;
    @Bind(R.id.btn_commit)
    Button mBtnCommit;
    @Bind(R.id.tv_max_withdraw)
    TextView mTvMaxWithdraw;
    @Bind(R.id.tv_max_withdraw_diamond)
    TextView mTvMaxWithdrawDiamond;
    @Bind(R.id.tv_max_withdraw_total)
    TextView mTvMaxWithdrawTotal;
    @Bind(R.id.tv_withdraw_tip)
    TextView mTvWithdrawTip;
    @Bind(R.id.iv_diamond_ask_income)
    ImageView mIvDiamondAskIncome;
    @Bind(R.id.et_account_num_diamond)
    EditText mEtAccountNumDiamond;
    @Bind(R.id.tv_diamond_to_rmb_ask)
    ImageTextView mTvDiamondToRmbAsk;
    @Bind(R.id.tv_actual_result)
    TextView mTvActualResult;
    @Bind(R.id.tv_withdraw_max_line)
    TextView mTvWithdrawMaxLine;
    @Bind(R.id.tv_withdraw_cut_tip)
    TextView mTvWithdrawCutTip;
    @Bind(R.id.tv_withdraw_cut_ask)
    ImageTextView mTvWithdrawCutAsk;
    @Bind(R.id.tv_can_withdraw_min)
    TextView mTvCanWithdrawMin;
    @Bind(R.id.tv_withdraw_agreement)
    UnderlineTextView mTvWithdrawAgreement;
    /**
     * Cents, so the default 2000000 is 20000 yuan until onConfigLoaded replaces it.
     */
    private int maxWithdraw = 2000000;//单次最大提现额度, 单位分
    /**
     * minWithdraw and minRemain are in cents and stay 0 until the config arrives.
     */
    private int minWithdraw;//最小提现额度
    private int minRemain;//最小剩余
    /**
     * Cash income in cents plus the diamond count, so one diamond weighs as one cent; refreshHints
     * compares it with minRemain.
     */
    private int totalIncome;
    //计算手续费相关
    private int cutRate;//按照万分比的费率, 从服务器取得
    /**
     * minCut and maxCut are in cents and clamp the computed fee in updateCutAndActual.
     */
    private int minCut;//单次最小金额
    private int maxCut;//单次最大金额
    /**
     * Keyed by configName; if the response repeats a name, the later entry overwrites the earlier
     * one.
     */
    private Map<String, RespWithdrawConfig.WithdrawConfigEntity> configMap = new HashMap<String, RespWithdrawConfig.WithdrawConfigEntity>();
    /**
     * Fee in cents from the most recent updateCutAndActual; submitWithdraw sends it unchanged, so
     * it reflects the fields as last edited.
     */
    private int cutAmount;
    private WithdrawPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; without it onEventMainThread would never be
        // delivered.
        EventBus.getDefault().register(this);

        presenter = new WithdrawPresenter();
        presenter.attachView(this);

        // Until onConfigLoaded runs, cutRate, minCut and maxCut are 0, so any fee computed from an
        // early edit is 0.
        presenter.loadWithdrawConfig();

        //设置title
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
                EventTracker.onEvent(mContext, "Income_Withdraw_Set");
                Navigator.toWithdrawSetting(mContext);
            }

            @Override
            public void onBackClick(View v) {
                DensityUtil.hideSoftInput(mContext);
                closePage();
            }
        });

        //设置监听
        mEtAccountNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every edit of the cash field recomputes the fee and net amount.
            @Override
            public void afterTextChanged(Editable s) {
                //更新手续费
                updateCutAndActual();
            }
        });

        mEtAccountNumDiamond.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the typed diamond count into the tip view, falling back to "0" when the
                // field is cleared.
                if (!TextUtils.isEmpty(s)) {
                    //联动
                    mTvWithdrawTip.setText(s);
                } else {
                    mTvWithdrawTip.setText("0");
                }
                //更新手续费
                updateCutAndActual();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The commit button starts disabled here; only refreshHints can enable it after the config is
     * loaded.
     */
    @Override
    protected void loadData() {
        //绑定的账号
        mTvAccountName.setText(UserSession.getUserInfo().veritifiedAccount);
        //用户总预计收入
        mTvMaxWithdraw.setText(MoneyUtils.centToYuan(UserSession.getUserInfo().income) + "元");
        //钻石收入
        mTvMaxWithdrawDiamond.setText(UserSession.getUserInfo().diamondIncome + "个");
        //后台用户是UserSession.getUserInfo().income + UserSession.getUserInfo().diamondIncome
        totalIncome = UserSession.getUserInfo().income + UserSession.getUserInfo().diamondIncome;
        // Formatting totalIncome with centToYuan relies on the one-diamond-per-cent weighting
        // above.
        mTvMaxWithdrawTotal.setText(MoneyUtils.centToYuan(totalIncome) + "元");
        mBtnCommit.setEnabled(false);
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
    public Context getContext() {
        return mContext;
    }

    /**
     * Each key read below must be present in the response, because the map lookups are
     * dereferenced without a check.
     */
    @Override
    public void onConfigLoaded(RespWithdrawConfig resp) {
        for (RespWithdrawConfig.WithdrawConfigEntity configEntity : resp.withdrawConfig) {
            configMap.put(configEntity.configName, configEntity);
        }
        // An isService value of "1" selects the service limits; any other value, including null,
        // selects the user limits.
        if (TextUtils.equals(UserSession.getUserInfo().isService, "1")) {
            minWithdraw = configMap.get("service_min_withdraw").configContent;
            minRemain = configMap.get("service_min_remain").configContent;
        } else {
            minWithdraw = configMap.get("user_min_withdraw").configContent;
            minRemain = configMap.get("user_min_remain").configContent;
        }

        maxWithdraw = configMap.get("max_withdraw").configContent;
        cutRate = configMap.get("cut").configContent;
        minCut = configMap.get("min_cut").configContent;
        maxCut = configMap.get("max_cut").configContent;

        refreshHints();

    }

    /**
     * Rewrites the limit texts from the loaded config and enables commit only on the two weekday
     * names checked, and only if totalIncome reaches minRemain.
     */
    private void refreshHints() {
        mTvWithdrawMaxLine.setText("单笔提现总金额不超过" + MoneyUtils.centToYuan(maxWithdraw) + "元");
        mTvCanWithdrawMin.setText("提现总额不小于" + MoneyUtils.centToYuan(minWithdraw) + "元，合计金额少于" + MoneyUtils.centToYuan(minRemain) + "元不可提现");

        String weekDay = DateUtils.getWeekDay();
        if (TextUtils.equals(weekDay, "星期三") || TextUtils.equals(weekDay, "星期五")) {
            mBtnCommit.setText("申请提现");
            if (totalIncome >= minRemain) {
                mBtnCommit.setEnabled(true);
            } else {
                mBtnCommit.setEnabled(false);
            }
        } else {
            mBtnCommit.setEnabled(false);
            mBtnCommit.setText("每周三，周五可提现");
        }
    }

    /**
     * Handles the five views wired in the binder; each help view also logs a tracking event after
     * showing its content.
     */
    @OnClick({R.id.btn_commit, R.id.iv_diamond_ask_income, R.id.tv_diamond_to_rmb_ask, R.id.tv_withdraw_cut_ask, R.id.tv_withdraw_agreement})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_diamond_ask_income:
                showDiamondIncomeDialog();
                EventTracker.onEvent(mContext, "Me_Income_Withdraw_BabyCoinInstruction");
                break;
            case R.id.tv_diamond_to_rmb_ask:
                DialogUtils.createMessageDialog(mContext, "提现宝宝币的个数为100的整数倍，100个宝宝币可提现1元", "确定", null).show();
                EventTracker.onEvent(mContext, "Me_Income_Withdraw_BabyCoinExchangeMechanism");
                break;
            case R.id.tv_withdraw_cut_ask:
                showCutStandardDialog();
                EventTracker.onEvent(mContext, "Me_Income_Withdraw_BabyCoinCommissionFeeStandard");
                break;
            case R.id.tv_withdraw_agreement:
                Navigator.toWebPage(mContext, "http://web.provider.example/agreementAdaption/servicewithdraw?name=" + getString(R.string.app_name)
                        , "提现说明");
                EventTracker.onEvent(mContext, "Me_Income_Withdraw_Instruction");
                break;
            case R.id.btn_commit:
                submitWithdraw();
                break;
            default:
                break;
        }
    }

    private void showDiamondIncomeDialog() {
        // The coin count is formatted with centToYuan, which fits the 100-coins-per-yuan rule, so
        // 250 coins are shown beside their yuan value of 2.50.
        String content = String.format(Locale.CHINA, "%s个宝宝币可提现%s元\n注:100个宝宝币可提现1元", UserSession.getUserInfo().diamondIncome, MoneyUtils.centToYuan(UserSession.getUserInfo().diamondIncome));
        DialogUtils.createMessageDialog(mContext, content, "确定", null).show();
    }

    /**
     * 提交提现
     */
    private void submitWithdraw() {
        // Validation runs in a fixed order (empty, cash parse and balance, diamond parse and
        // balance, min, max), and the first failure shows a toast and stops.
        String diamondAmount = mEtAccountNumDiamond.getText().toString().trim();
        int total = 0;
        int incomeAmount = 0;
        int diamondWithdraw = 0;

        String incomeAmountText = mEtAccountNum.getText().toString().trim();

        if (TextUtils.isEmpty(incomeAmountText) && TextUtils.isEmpty(diamondAmount)) {
            ToastUtils.show("请输入提现金额");
            return;
        }

        if (!TextUtils.isEmpty(incomeAmountText)) {
            try {
                // The cash field takes whole yuan; Integer.valueOf throws on text like "1.5",
                // which lands in the format-error toast.
                int amountNum = Integer.valueOf(incomeAmountText);
                incomeAmount = MoneyUtils.yuanToCent(amountNum);
                // Compared after conversion to cents, because income is stored in cents.
                if (incomeAmount > UserSession.getUserInfo().income) {
                    ToastUtils.show("提现金额超出了当前余额");
                    return;
                }
            } catch (Exception e) {
                ToastUtils.show("提现金额格式不正确");
                return;
            }

        }

        if (!TextUtils.isEmpty(diamondAmount)) {
            try {
                diamondWithdraw = MoneyUtils.parseDiamond(diamondAmount);
                if (diamondWithdraw > UserSession.getUserInfo().diamondIncome) {
                    ToastUtils.show("提现宝宝币超出了当前个数");
                    return;
                }
            } catch (Exception e) {
                ToastUtils.show("提现宝宝币格式不正确");
                return;
            }
        }
        // Example: 50 yuan gives 5000 cents, plus 300 diamonds, for a total of 5300 checked
        // against minWithdraw and maxWithdraw.
        total = incomeAmount + diamondWithdraw;
        if (total < minWithdraw) {
            ToastUtils.show("提现金额不小于" + MoneyUtils.centToYuan(minWithdraw));
            return;
        }

        if (total > maxWithdraw) {
            ToastUtils.show("提现金额不超过" + MoneyUtils.centToYuan(maxWithdraw));
            return;
        }

        EventTracker.onEvent(mContext, "Income_Withdraw_ButtonWithdraw");
        presenter.withdraw(incomeAmount, diamondWithdraw, total, cutAmount);
    }

    /**
     * Stores the server's remaining balances before posting the event, so subscribers see the
     * updated UserSession; confirming the dialog closes the page.
     */
    @Override
    public void onWithdrawSuccess(RespWithdraw resp) {
        //钱包
        UserSession.setIncome(resp.remainIncome);
        UserSession.setDiamondIncome(resp.remainDiamondIncome);
        EventBus.getDefault().post(new EventWithdrawSuccess());

        DialogUtils.createTitledDialog(mContext, "提现成功", "提交申请已提交，我们会在1-3个工作日内完成转账,请注意短信通知。如有其它疑问，请联系客服",
                "我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        closePage();
                    }
                })
                .show();
    }

    /**
     * Refreshes the bound account name when an EventPayAccount is posted.
     */
    @Subscribe
    public void onEventMainThread(EventPayAccount event) {
        //绑定的账号
        mTvAccountName.setText(UserSession.getUserInfo().veritifiedAccount);
    }

    /**
     * Sums both fields into cents, computes the fee at cutRate per ten thousand, clamps it to
     * [minCut, maxCut], and shows the fee and the total minus the fee.
     */
    private void updateCutAndActual() {
        String incomeAmountText = mEtAccountNum.getText().toString().trim();
        String diamondAmountText = mEtAccountNumDiamond.getText().toString().trim();
        int totalAmountCent = 0;

        if (!TextUtils.isEmpty(incomeAmountText)) {
            try {
                int amountNum = Integer.valueOf(incomeAmountText);
                // Text that does not parse is skipped rather than reported, so the display keeps
                // updating while the user types.
                totalAmountCent += amountNum * 100;
            } catch (Exception e) {
                //格式不正确时不计入
            }

        }

        if (!TextUtils.isEmpty(diamondAmountText)) {
            try {
                int amountNum = Integer.valueOf(diamondAmountText);
                totalAmountCent += amountNum;
            } catch (Exception e) {
                //格式不正确时不计入
            }

        }

        // Example: 5250 cents at cutRate 10 gives 5.25; intValue drops the fraction, leaving a fee
        // of 5 before clamping.
        int cut = new BigDecimal(totalAmountCent).multiply(new BigDecimal(cutRate)).divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_DOWN).intValue();

        if (cut < minCut) {
            cut = minCut;
        } else if (cut > maxCut) {
            cut = maxCut;
        }

        int actual = totalAmountCent - cut;

        // With nothing entered, the fee and net amount are forced to 0 instead of showing a
        // negative net of minus minCut.
        if (totalAmountCent == 0) {
            actual = 0;
            cut = 0;
        }

        //手续费
        cutAmount = cut;
        //实际可提现
        mTvActualResult.setText(MoneyUtils.centToYuan(actual));
        mTvWithdrawCutTip.setText(MoneyUtils.centToYuan(cut));
    }

    /**
     * Turns the per-ten-thousand rate into a percent: cutRate 10 gives 10 * 100 / 10000 = 0.1,
     * shown as "0.1%".
     */
    private void showCutStandardDialog() {
        String rate = new BigDecimal(cutRate * 100).divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_DOWN).doubleValue() + "%";
        String minCutStr = MoneyUtils.centToYuan(minCut);
        String maxCutStr = MoneyUtils.centToYuan(maxCut);
        String content = String.format(Locale.CHINA, "根据转账规则: \n按照转账金额的%s收取手续费，%s元起收，%s元封顶，按每笔交易收取", rate, minCutStr, maxCutStr);
        DialogUtils.createTitledDialog(mContext, "手续费资费标准", content, "知道了", null).show();
    }

}
