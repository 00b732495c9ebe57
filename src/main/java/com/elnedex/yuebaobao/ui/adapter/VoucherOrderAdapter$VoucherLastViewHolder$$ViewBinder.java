/*
 * Wires the three views of the adapter's final "no voucher" row into its holder when the holder
 * binds, and nulls the same three fields on unbind so the holder no longer points at the row's
 * views.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class VoucherOrderAdapter$VoucherLastViewHolder$$ViewBinder<T extends VoucherOrderAdapter.VoucherLastViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // Each lookup fails with the quoted field name if the id is absent, and castView then
        // checks the view's class.
        target.mIvNo = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.iv_no, "field 'mIvNo'"), R.id.iv_no, "field 'mIvNo'");
        target.mTvNo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_no, "field 'mTvNo'"), R.id.tv_no, "field 'mTvNo'");
        target.mLlNo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_no, "field 'mLlNo'"), R.id.ll_no, "field 'mLlNo'");
    }

    @Override
    public void unbind(T target) {
        target.mIvNo = null;
        target.mTvNo = null;
        target.mLlNo = null;
    }
}
