/*
 * Shows the user's cash income and coin income from UserSession, and drives transfers, coin
 * exchanges and withdrawals through an IncomePresenter. initView attaches the presenter and
 * registers with EventBus; initData first draws the cached session figures, then asks the
 * presenter to load fresh ones. Results come back through the IncomeView callbacks, which write
 * the new values into UserSession before redrawing the two RichTextViews. Transfer and exchange
 * requests pass through an input dialog and, depending on a per-user preference flag, a help
 * dialog before the presenter is called.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.eventbus.EventVoucher;
import com.elnedex.yuebaobao.eventbus.EventWithdrawSuccess;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.net.bean.resp.RespExchangeDiamondIncome;
import com.elnedex.yuebaobao.net.bean.resp.RespExchangeIncome;
import com.elnedex.yuebaobao.net.bean.resp.RespMeInCome;
import com.elnedex.yuebaobao.config.PreferenceHelper;
import com.elnedex.yuebaobao.presenter.IncomePresenter;
import com.elnedex.yuebaobao.presenter.contract.IncomeView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.UnderlineTextView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;
import com.elnedex.yuebaobao.ui.widget.dialog.ExchangeDiamondinDialog;
import com.elnedex.yuebaobao.ui.widget.dialog.OnDialogItemClickListener;
import com.elnedex.yuebaobao.ui.widget.dialog.ShiftToHelpDialog;
import com.elnedex.yuebaobao.ui.widget.dialog.ShiftToInputDialog;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineIncomeActivity extends BaseActivity implements IncomeView {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.rl_money)
    RichTextView mRlMoney;
    @Bind(R.id.rl_diamondinmoney)
    RichTextView mRlDiamondinmoney;
    @Bind(R.id.tv_withdraw)
    Button mTvWithdraw;
    @Bind(R.id.itv_exchange_diamondin) /// 兑换宝宝币
            UnderlineTextView mItvExchangeDiamondin;
    @Bind(R.id.iv_shift_to)
    UnderlineTextView mItvShiftTo;
    @Bind(R.id.tv_cash_detail)
    TextView mTvCashDetail;
    @Bind(R.id.tv_diamond_detail)
    TextView mTvDiamondDetail;

    /**
     * Null until initView runs; every transfer, exchange and income load goes through it.
     */
    private IncomePresenter presenter;
    /**
     * Preferences scoped to the current user id; they hold the flags that decide whether a help
     * dialog comes before each transfer or exchange.
     */
    PreferenceHelper hintPrefs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_mine_income);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so withdraw-success events reach this screen
        // only while it exists.
        EventBus.getDefault().register(this);
        presenter = new IncomePresenter();
        presenter.attachView(this);
        // Keyed by the user id read at this moment; a later change of user does not rebuild it.
        hintPrefs = PreferenceHelper.getInstance(mApp.getContext(), UserSession.getUserId());
        // The title's extra action opens the cash register screen and logs an event; back goes
        // through goBack().
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
                Navigator.toCashRegister(mContext);        /// Income_CashRegister
                EventTracker.onEvent(mContext, "Me_Income_CashRegister");
            }

            @Override
            public void onBackClick(View v) {
                goBack();
            }
        });
    }

    @Override
    protected void initData() {
        // Drawing from the session first shows the last known figures while loadIncome is pending;
        // onIncomeLoaded redraws once fresh numbers arrive.
        refreshIncome();
        presenter.loadIncome();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads income and diamondIncome from the session user and enlarges only the numeric part of
     * each label to size 30.
     */
    private void refreshIncome() {
        String incomeStr = MoneyUtils.format(UserSession.getUserInfo().income);
        mRlMoney.setText("¥ " + incomeStr);
        // The text is "¥ " + incomeStr, so the number starts at index 2 and the span runs from 1
        // to incomeStr.length() + 2, the end of the text. If format gives "12.50", the text is "¥
        // 12.50" (7 chars) and the span covers 1 to 7, the space plus the number.
        mRlMoney.setSizeSpan(1, incomeStr.length() + 2, 30);

        String diamondInStr = UserSession.getUserInfo().diamondIncome + "";
        mRlDiamondinmoney.setText(diamondInStr + " 宝宝币");
        // Here the number comes first, so the span starts at 0: a coin income of 350 gives a span
        // of 0 to 3, leaving the unit suffix at normal size.
        mRlDiamondinmoney.setSizeSpan(0, diamondInStr.length(), 30);
        mItvExchangeDiamondin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        mItvShiftTo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @OnClick({R.id.tv_cash_detail,
            R.id.iv_shift_to,
            R.id.iv_shift_cash_tip,
            R.id.tv_diamond_detail,
            R.id.itv_exchange_diamondin,
            R.id.iv_shift_diamond_tip,
            R.id.tv_withdraw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cash_detail:
                Navigator.toCashDetail(mContext);
                EventTracker.onEvent(mContext, "Me_Income_Cash_Details");
                break;
            case R.id.iv_shift_to:
                showShiftToInputDialog();
                EventTracker.onEvent(mContext, "Me_Income_Cash_TransferredBalance");
                break;
            case R.id.iv_shift_cash_tip:
                // Opens the transfer help page, appending the app name as the name query
                // parameter.
                Navigator.toWebPage(mContext, TextUtils.concat("http://web.example/agreementAdaption/balance/170820", "?name=", getString(R.string.app_name)).toString(), "转入余额");
                EventTracker.onEvent(mContext, "Me_Income_Cash_TransferredBalanceInstruction");
                break;
            case R.id.tv_diamond_detail:
                Navigator.toDiamondIncomeDetail(mContext);
                EventTracker.onEvent(mContext, "Me_Income_BabyCoin_Details");
                break;
            case R.id.itv_exchange_diamondin:
                // This event is logged before the dialog opens, and showExchangeDiamondDialog logs
                // a second event of its own.
                EventTracker.onEvent(mContext, "Me_Income_BabyCoin_ChangeDiamonds");
                showExchangeDiamondDialog();
                break;
            case R.id.iv_shift_diamond_tip:
                Navigator.toWebPage(mContext, TextUtils.concat("http://web.example/agreementAdaption/exchangediamond",
                        "?name=", getString(R.string.app_name)).toString(),
                        "兑换钻石");
                EventTracker.onEvent(mContext, "Me_Income_BabyCoin_ChangeDiamondsInstruction");
                break;
            case R.id.tv_withdraw:
                onWithdrawClick();
                break;
            default:
                break;
        }
    }

    private void showExchangeDiamondDialog() {
        // Fires as soon as the dialog opens, not when the user confirms an amount.
        EventTracker.onEvent(mContext, "Me_Income_BabyCoin_ChangeDiamonds_Confirm");
        ExchangeDiamondinDialog exchangeDialog = new ExchangeDiamondinDialog(mContext);
        exchangeDialog.show();
        exchangeDialog.setCallback(new OnDialogItemClickListener<String>() {
            @Override
            public void onClick(final String value) {
                String diamondIn = UserSession.getUserInfo().diamondIncome + "";
                // Both sides go through Integer.parseInt, so value must be a decimal integer
                // string, and an amount equal to the balance is allowed. With a balance of 100,
                // "120" shows the shortfall toast and "100" proceeds.
                if (Integer.parseInt(value) > Integer.parseInt(diamondIn)) {
                    ToastUtils.show("当前宝宝币不足" + value);
                } else {
                    // The flag defaults to true, so a user with no stored value sees the help
                    // dialog and the exchange is sent only from that dialog's callback; with the
                    // flag false the request goes straight out.
                    if (hintPrefs.getBoolean("DIAMONDIN_TO_HELP", true)) {
                        // The second argument differs by flow: "1" here for the coin exchange, "0"
                        // in showShiftToInputDialog for the transfer.
                        ShiftToHelpDialog dialog = new ShiftToHelpDialog(mContext, "1");
                        dialog.show();
                        dialog.setCallback(new OnDialogItemClickListener<String>() {
                            @Override
                            public void onClick(String t) {
                                presenter.exchangeDiamondIncome(Integer.parseInt(value));
                            }
                        });
                    } else {
                        presenter.exchangeDiamondIncome(Integer.parseInt(value));
                    }
                }
            }
        });
    }

    /**
     * Same two-step flow as the exchange, but the dialog delivers an Integer amount and no balance
     * check is made before calling the presenter.
     */
    private void showShiftToInputDialog() {
        final ShiftToInputDialog inputDialog = new ShiftToInputDialog(mContext);
        inputDialog.setCanceledOnTouchOutside(true);
        inputDialog.show();
        inputDialog.setCallback(new OnDialogItemClickListener<Integer>() {
            @Override
            public void onClick(final Integer amount) {
                if (hintPrefs.getBoolean("SHIFT_TO_HELP", true)) {
                    ShiftToHelpDialog dialog = new ShiftToHelpDialog(mContext, "0");
                    dialog.show();
                    dialog.setCallback(new OnDialogItemClickListener<String>() {
                        @Override
                        public void onClick(String t) {
                            presenter.shiftToBalance(amount);
                        }
                    });
                } else {
                    presenter.shiftToBalance(amount);
                }
                // Logged right after the amount is chosen, even while the request still waits on
                // the help dialog.
                EventTracker.onEvent(mContext, "Me_Income_Cash_TransferredBalance_Confirm");
            }
        });
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public Context getViewContext() {
        return mContext;
    }

    /**
     * Updates the session's coin income and diamond count from the response, then redraws only the
     * coin label with the same span rule as refreshIncome; the cash label is left as it was.
     */
    @Override
    public void onDiamondExchanged(RespExchangeDiamondIncome responseData) {
        UserSession.setDiamondIncome(responseData.diamondIncome);
        UserSession.getUserInfo().diamond = responseData.diamond;
        mRlDiamondinmoney.setText(responseData.diamondIncome + " 宝宝币");
        mRlDiamondinmoney.setSizeSpan(0, String.valueOf(responseData.diamondIncome).length(), 30);
        ToastUtils.show("成功兑换" + responseData.exchangeIncome + "个");
    }

    /**
     * Copies every field of the loaded income into UserSession, then calls refreshIncome, which
     * reads the figures back from the session rather than from meIncome.
     */
    @Override
    public void onIncomeLoaded(RespMeInCome meIncome) {
        UserSession.setIncome(meIncome.curIncome);
        UserSession.setDiamondIncome(meIncome.curDiamondIncome);
        UserSession.setRecharge(meIncome.recharge);
        UserSession.setDiamond(meIncome.diamond);
        UserSession.setVoucherCount(meIncome.voucherCount);
        UserSession.setIsService(meIncome.isService);
        UserSession.setIsVeritified(meIncome.isVeritified);
        refreshIncome();
    }

    /**
     * A transfer changes both income and recharge. The cash label is redrawn straight from the
     * response with the same index-1 span as refreshIncome, and an EventVoucher is posted for
     * other EventBus subscribers.
     */
    @Override
    public void onIncomeExchanged(RespExchangeIncome responseData) {
        UserSession.setRecharge(responseData.recharge);
        UserSession.setIncome(responseData.income);
        String incomeStr = MoneyUtils.format(responseData.income);
        mRlMoney.setText("¥ " + incomeStr);
        mRlMoney.setSizeSpan(1, incomeStr.length() + 2, 30);
        ToastUtils.show("成功转入" + MoneyUtils.format(responseData.exchangeIncome) + "元");
        EventBus.getDefault().post(new EventVoucher());
    }

    // 提现成功后刷新余额
    @Subscribe
    public void onEventMainThread(EventWithdrawSuccess event) {
        // With no threadMode on @Subscribe, EventBus delivers on the thread that posted
        // EventWithdrawSuccess; the labels are redrawn from whatever the session holds at that
        // point.
        refreshIncome();
    }

    /**
     * Checks run in order. Unverified identity opens a dialog leading to identity verification. An
     * isVeritified of "1" with a non-empty veritifiedAccount opens the withdraw screen, and with
     * an empty one offers account setup. Any other isVeritified value only shows a toast.
     */
    private void onWithdrawClick() {
        if (UserSession.isIdentityUnverified()) {
            DialogUtils.createDialog(mContext, "身份未认证",
                    "为保证资金安全,需身份认证后才可申请提现.请去\"我-设置-身份认证\"进行认证。",
                    "认证", "取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            EventTracker.onEvent(mContext, "Income_Withdraw_IdentityCard");
                            Navigator.toIdentityVerify(mContext);
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }
            ).show();
        } else if (TextUtils.equals("1", UserSession.getUserInfo().isVeritified)) {
            // TextUtils.isEmpty treats both null and "" as missing, so either one sends the user
            // to account info instead of withdrawing.
            if (!TextUtils.isEmpty(UserSession.getUserInfo().veritifiedAccount)) {
                Navigator.toWithdraw(mContext);
                EventTracker.onEvent(mContext, "Me_Income_Withdraw");
            } else {
                DialogUtils.createDialog(mContext, "账户信息不完善",
                        "请完善资金账户后提现", "完善信息", "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Navigator.toAccountInfo(mContext);
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
            }
        } else {
            // Reached when identity is not unverified but isVeritified is anything other than "1".
            ToastUtils.show("身份认证审核中...");
        }
    }
}
