/*
 * Finds the close icon, the view pager and its indicator in the recommendation dialog's layout and
 * stores them in the dialog's fields. It routes a close tap to onViewClicked, and unbind clears
 * the three fields.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.viewpager.JazzyViewPager;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.PagerIndicator;

public class RecommendBaobaoDialog$$ViewBinder<T extends RecommendBaobaoDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id or a view of the wrong type throws here, naming the field in the message;
        // the close listener ignores rapid repeat taps.
        view = (View) finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
        target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mVp = finder.castView((View) finder.findRequiredView(source, R.id.vp, "field 'mVp'"), R.id.vp, "field 'mVp'");
        target.mVIndicator = finder.castView((View) finder.findRequiredView(source, R.id.v_indicator, "field 'mVIndicator'"), R.id.v_indicator, "field 'mVIndicator'");
    }

    @Override
    public void unbind(T target) {
        target.mIvClose = null;
        target.mVp = null;
        target.mVIndicator = null;
    }
}
