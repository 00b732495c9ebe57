/*
 * Binds the views of CancelOrderNewActivity's layout to its fields, sends clicks on five of them
 * to its onClick, and clears those fields again on unbind. For each id, bind calls
 * findRequiredView, casts the view to the field's type with castView, and stores it on the target.
 * The quoted field description only appears in the error raised when the layout lacks that id.
 * unbind nulls the same eleven fields that bind set, so the two lists must change together
 * whenever a bound view is added or removed.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.LineViewNoIcon;
import com.elnedex.yuebaobao.ui.view.ScrollGridView;
import com.elnedex.yuebaobao.ui.view.TitleView;

public class CancelOrderNewActivity$$ViewBinder<T extends CancelOrderNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One View variable is reused for every lookup. Each findRequiredView overwrites it before
        // the cast and the listener that follow it use it.
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = finder.findRequiredView(source, R.id.tv_refund_all, "field 'mTvRefundAll'");
        target.mTvRefundAll = finder.castView(view, R.id.tv_refund_all, "field 'mTvRefundAll'");
        view = finder.findRequiredView(source, R.id.cb_refund_all, "field 'mCbRefundAll'");
        target.mCbRefundAll = finder.castView(view, R.id.cb_refund_all, "field 'mCbRefundAll'");
        view = finder.findRequiredView(source, R.id.cb_refund_leave, "field 'mCbRefundLeave'");
        target.mCbRefundLeave = finder.castView(view, R.id.cb_refund_leave, "field 'mCbRefundLeave'");
        view = finder.findRequiredView(source, R.id.textView2, "field 'mTextView2'");
        target.mTextView2 = finder.castView(view, R.id.textView2, "field 'mTextView2'");
        // The description names both the field and onClick because this view serves both. Either
        // use fails if the id is missing.
        view = finder.findRequiredView(source, R.id.rl_refund_leave, "field 'mRlRefundLeave' and method 'onClick'");
        target.mRlRefundLeave = finder.castView(view, R.id.rl_refund_leave, "field 'mRlRefundLeave'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call the same onClick with the clicked view. onClick then
                // chooses its action by switching on the view's id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_refund_cause, "field 'mLayoutRefundCause' and method 'onClick'");
        target.mLayoutRefundCause = finder.castView(view, R.id.layout_refund_cause, "field 'mLayoutRefundCause'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_refund_explain, "field 'mLayoutRefundExplain' and method 'onClick'");
        target.mLayoutRefundExplain = finder.castView(view, R.id.layout_refund_explain, "field 'mLayoutRefundExplain'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The grid is bound without a listener here. Its item clicks and adapter are set up by the
        // activity itself.
        view = finder.findRequiredView(source, R.id.sc_gr, "field 'mScGr'");
        target.mScGr = finder.castView(view, R.id.sc_gr, "field 'mScGr'");
        // Debouncing matters most on the commit button, where a quick double tap would otherwise
        // call submitCancel twice.
        view = finder.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onClick'");
        target.mBtnCommit = finder.castView(view, R.id.btn_commit, "field 'mBtnCommit'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_refund_all, "field 'mRlRefundAll' and method 'onClick'");
        target.mRlRefundAll = finder.castView(view, R.id.rl_refund_all, "field 'mRlRefundAll'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Drops the references to every view bound above. After unbind, the activity's view fields
        // are null and must not be touched.
        target.mLayoutTitle = null;
        target.mTvRefundAll = null;
        target.mCbRefundAll = null;
        target.mCbRefundLeave = null;
        target.mTextView2 = null;
        target.mRlRefundLeave = null;
        target.mLayoutRefundCause = null;
        target.mLayoutRefundExplain = null;
        target.mScGr = null;
        target.mBtnCommit = null;
        target.mRlRefundAll = null;
    }
}
