/*
 * Shows the details of one withdrawal record, which it reads from CacheHelper under the key
 * "withdraw_entity". onCreate inflates the layout and binds the views, and initView wires the
 * title bar's back action. initData loads the record and passes it to showWithdrawDetail. That
 * method first picks the status icon and texts by type: 2 is a transfer into balance, 12 is a
 * diamond exchange, and any other value is an ordinary withdrawal whose state comes from
 * drawCashStatus. It then fills the amounts and hides the rows that have nothing to show.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.CacheHelper;
import com.elnedex.yuebaobao.net.bean.resp.RespWithdrawHistory;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;

/**
 * type == 2是现金，转出到了余额
 * type == 12是钻石转出
 * 其他 type 是普通提现
 */
public class WithDrawDetailActivity extends BaseActivity {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tv_withdraw_status)
    ImageTextView mTvWithdrawStatus;
    @Bind(R.id.tv_withdraw_total)
    RichTextView mTvWithdrawTotal;
    @Bind(R.id.tv_withdraw_cash)
    RichTextView mTvWithdrawCash;
    @Bind(R.id.layout_withdraw_cash)
    RelativeLayout mLayoutWithdrawCash;
    @Bind(R.id.tv_withdraw_diamond)
    RichTextView mTvWithdrawDiamond;
    @Bind(R.id.layout_withdraw_diamond)
    RelativeLayout mLayoutWithdrawDiamond;
    @Bind(R.id.tv_withdraw_cut)
    RichTextView mTvWithdrawCut;
    @Bind(R.id.layout_withdraw_cut)
    RelativeLayout mLayoutWithdrawCut;
    @Bind(R.id.tv_withdraw_actual)
    RichTextView mTvWithdrawActual;
    @Bind(R.id.layout_withdraw_actual)
    RelativeLayout mLayoutWithdrawActual;
    @Bind(R.id.tv_withdraw_time)
    RichTextView mTvWithdrawTime;
    @Bind(R.id.tv_withdraw_total_tip)
    TextView mTvWithdrawTotalTip;
    @Bind(R.id.tv_withdraw_actual_tip)
    TextView mTvWithdrawActualTip;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prepareWindow();
        // The layout must be set before binding, because ButterKnife looks the views up in the
        // inflated content.
        setContentView(R.layout.activity_withdraw_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The back action calls goBack, and the extra action is left empty, so tapping it does
        // nothing.
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View view) {

            }

            @Override
            public void onBackClick(View view) {
                goBack();
            }
        });
    }

    @Override
    protected void initData() {
        // showWithdrawDetail dereferences the record at once, so a missing cache entry ends in a
        // NullPointerException rather than an empty screen.
        RespWithdrawHistory.DrawcashListBean entity = (RespWithdrawHistory.DrawcashListBean) CacheHelper.get("withdraw_entity");
        showWithdrawDetail(entity);

    }

    private void showWithdrawDetail(RespWithdrawHistory.DrawcashListBean entity) {

        // Only type 12 sets this flag. It switches the total and actual amounts from formatted
        // money with "元" to plain counts with "个".
        boolean isDiamond = false;

        if(entity.type == 2) {
            //零钱转出
            mTvWithdrawStatus.setImage(R.mipmap.icon_withdraw_success);
            mTvWithdrawStatus.setText("转入余额成功");
            mLayoutTitle.setTitleText("转入余额详情");
            mTvWithdrawTotalTip.setText("收入转出");
            mTvWithdrawActualTip.setText("余额到账");
            // Rows hidden here are never made visible again later, because the amount checks
            // further down only ever hide the cash and diamond rows.
            mLayoutWithdrawCash.setVisibility(View.GONE);
        } else if(entity.type == 12) {
            //钻石兑换
            isDiamond = true;
            mTvWithdrawStatus.setImage(R.mipmap.icon_withdraw_success);
            mTvWithdrawStatus.setText("兑换钻石成功");
            mLayoutTitle.setTitleText("兑换钻石详情");
            mTvWithdrawTotalTip.setText("宝宝币转出");
            mTvWithdrawActualTip.setText("兑换钻石数");
            mLayoutWithdrawDiamond.setVisibility(View.GONE);
        } else {
            mLayoutTitle.setTitleText("提现详情");
            // TextUtils.equals accepts null, so a null status, or any value other than "1" or "2",
            // falls through to the failed state.
            if(TextUtils.equals(entity.drawCashStatus, "1")) {
                //申请中
                mTvWithdrawStatus.setImage(R.mipmap.icon_withdraw_applying);
                mTvWithdrawStatus.setText("提现审核中");
            } else if(TextUtils.equals(entity.drawCashStatus, "2")) {
                //成功
                mTvWithdrawStatus.setImage(R.mipmap.icon_withdraw_success);
                mTvWithdrawStatus.setText("提现成功");
            } else {
                //失败
                mTvWithdrawStatus.setImage(R.mipmap.icon_withdraw_failed);
                mTvWithdrawStatus.setText("提现失败");
            }
        }

        int color = getResources().getColor(R.color.app_theme_color);
        //金额为0时依次用提现金额、总额补齐
        entity.cash = entity.cash == 0 ? entity.drawCash : entity.cash;
        entity.accountCash = entity.accountCash == 0 ? entity.cash: entity.accountCash;
        //提现总额
        String s_total = isDiamond ? entity.cash + "个" : MoneyUtils.formatMoney(entity.cash) + "元";
        //提现实际
        String s_actual = isDiamond ? entity.accountCash + "个" : MoneyUtils.formatMoney(entity.accountCash) + "元";
        mTvWithdrawTotal.setText(s_total);
        // The span ends at length minus 1 so that the one-character unit stays uncolored. For
        // "12个" (length 3) only "12", indices 0 to 2, is colored.
        mTvWithdrawTotal.setSpanColor(0, s_total.length() - 1, color);
        mTvWithdrawActual.setText(s_actual);
        mTvWithdrawActual.setSpanColor(0, s_actual.length() - 1, color);

        //提现金额
        if (entity.drawCash > 0) {
            String s_cash = MoneyUtils.formatMoney(entity.drawCash);
            mTvWithdrawCash.setText(s_cash + "元");
            mTvWithdrawCash.setSpanColor(0, s_cash.length(), color);
        } else {
            mLayoutWithdrawCash.setVisibility(View.GONE);
        }
        //钻石数量
        if (entity.drawDiamond > 0) {
            String s_diamond = String.valueOf(entity.drawDiamond);
            mTvWithdrawDiamond.setText(s_diamond + "个");
            mTvWithdrawDiamond.setSpanColor(0, s_diamond.length(), color);
        } else {
            mLayoutWithdrawDiamond.setVisibility(View.GONE);
        }
        //手续费
        if (entity.charge > 0) {
            String s_charge = MoneyUtils.formatMoney(entity.charge);
            mTvWithdrawCut.setText(s_charge + "元");
            mTvWithdrawCut.setSpanColor(0, s_charge.length(), color);
            // Unlike the cash and diamond rows, the fee row is explicitly made visible, so its
            // final state depends only on charge.
            mLayoutWithdrawCut.setVisibility(View.VISIBLE);
        } else {
            mLayoutWithdrawCut.setVisibility(View.GONE);
        }

        //创建时间
        mTvWithdrawTime.setText(DateUtils.format(entity.insdt, "yyyy-MM-dd HH:mm"));
    }
}
