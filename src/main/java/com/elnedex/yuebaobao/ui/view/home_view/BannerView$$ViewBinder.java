/*
 * Binds the four views that BannerView marks with @Bind to the matching ids in its inflated
 * layout, and clears those fields again on unbind. Each id goes through findRequiredView, so a
 * layout lacking any of them fails at bind time with a message naming the field; castView then
 * converts the found view to the field's type.
 */
package com.elnedex.yuebaobao.ui.view.home_view;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class BannerView$$ViewBinder<T extends BannerView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vp, "field 'mVp'");
        target.mVp = finder.castView(view, R.id.vp, "field 'mVp'");
        view = finder.findRequiredView(source, R.id.v_indicator, "field 'mVIndicator'");
        target.mVIndicator = finder.castView(view, R.id.v_indicator, "field 'mVIndicator'");
        view = finder.findRequiredView(source, R.id.fl_banner, "field 'mFlRoot'");
        target.mFlRoot = finder.castView(view, R.id.fl_banner, "field 'mFlRoot'");
        view = finder.findRequiredView(source, R.id.iv_banner_empty, "field 'mIvBannerEmpty'");
        target.mIvBannerEmpty = finder.castView(view, R.id.iv_banner_empty, "field 'mIvBannerEmpty'");
    }

    /**
     * Drops every bound view reference so the target no longer holds the views after unbind.
     */
    @Override public void unbind(T target) {
        target.mVp = null;
        target.mVIndicator = null;
        target.mFlRoot = null;
        target.mIvBannerEmpty = null;
    }
}
