/*
 * Attaches the six views of a withdrawal history row to the holder's fields by resource id, and
 * unbind nulls each of the six afterwards. The holder constructor calls ButterKnife.bind, which
 * leads here; the adapter then shows or hides the cash and diamond layouts and writes the type,
 * time and amount texts through these fields.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class WithdrawHistoryAdapter$ViewHolder$$ViewBinder<T extends WithdrawHistoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // A missing id makes findRequiredView fail with the quoted field name; castView then
        // checks the element is the declared widget type.
        target.mTvType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'"), R.id.tv_type, "field 'mTvType'");
        target.mTvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
        target.mTvWithdrawDiamond = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_withdraw_diamond, "field 'mTvWithdrawDiamond'"), R.id.tv_withdraw_diamond, "field 'mTvWithdrawDiamond'");
        target.mLayoutWithdrawDiamond = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_withdraw_diamond, "field 'mLayoutWithdrawDiamond'"), R.id.layout_withdraw_diamond, "field 'mLayoutWithdrawDiamond'");
        target.mTvWithdrawCash = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_withdraw_cash, "field 'mTvWithdrawCash'"), R.id.tv_withdraw_cash, "field 'mTvWithdrawCash'");
        target.mLayoutWithdrawCash = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_withdraw_cash, "field 'mLayoutWithdrawCash'"), R.id.layout_withdraw_cash, "field 'mLayoutWithdrawCash'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields set in bind, in the same order.
        target.mTvType = null;
        target.mTvTime = null;
        target.mTvWithdrawDiamond = null;
        target.mLayoutWithdrawDiamond = null;
        target.mTvWithdrawCash = null;
        target.mLayoutWithdrawCash = null;
    }
}
