/*
 * Connects VouchersActivity to its layout by looking up seven required views by id and storing
 * each one in the matching target field. unbind sets them all back to null so the activity no
 * longer refers to the view tree. No click listeners are set here, so the activity wires its
 * refresh button and title actions itself.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class VouchersActivity$$ViewBinder<T extends VouchersActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with an error naming the field if the id is missing from source, and
        // castView fails if the view's type differs from the field's declared type.
        view = finder.findRequiredView(source, R.id.layout_title, "field \'mLayoutTitle\'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field \'mLayoutTitle\'");
        view = finder.findRequiredView(source, R.id.rv, "field \'mRv\'");
        target.mRv = finder.castView(view, R.id.rv, "field \'mRv\'");
        view = finder.findRequiredView(source, R.id.iv_empty_image, "field \'mIvEmptyImage\'");
        target.mIvEmptyImage = finder.castView(view, R.id.iv_empty_image, "field \'mIvEmptyImage\'");
        view = finder.findRequiredView(source, R.id.tv_empty_text, "field \'mTvEmptyText\'");
        target.mTvEmptyText = finder.castView(view, R.id.tv_empty_text, "field \'mTvEmptyText\'");
        view = finder.findRequiredView(source, R.id.btn_network_refresh, "field \'mBtnNetworkRefresh\'");
        target.mBtnNetworkRefresh = finder.castView(view, R.id.btn_network_refresh, "field \'mBtnNetworkRefresh\'");
        view = finder.findRequiredView(source, R.id.layout_network_error, "field \'mLayoutNetworkError\'");
        target.mLayoutNetworkError = finder.castView(view, R.id.layout_network_error, "field \'mLayoutNetworkError\'");
        view = finder.findRequiredView(source, R.id.fl, "field \'mFl\'");
        target.mFl = finder.castView(view, R.id.fl, "field \'mFl\'");
    }

    @Override
    public void unbind(T target) {
        target.mLayoutTitle = null;
        target.mRv = null;
        target.mIvEmptyImage = null;
        target.mTvEmptyText = null;
        target.mBtnNetworkRefresh = null;
        target.mLayoutNetworkError = null;
        target.mFl = null;
    }
}
