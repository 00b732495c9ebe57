/*
 * Looks up the single banner image view by id in the source and assigns it to the fragment field;
 * unbind clears that field again.
 */
package com.elnedex.yuebaobao.ui.fragment.image;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class BannerFragment$$ViewBinder<T extends BannerFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is only used in the error raised when the required view is
        // missing.
        view = finder.findRequiredView(source, R.id.iv_banner, "field 'mIvBanner'");
        target.mIvBanner = finder.castView(view, R.id.iv_banner, "field 'mIvBanner'");
    }

    @Override public void unbind(T target) {
        target.mIvBanner = null;
    }
}
