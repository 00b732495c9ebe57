/*
 * Connects the views of GiftAnimDialog99's layout to its fields and releases them again. bind
 * looks up each of the twelve ids in source through the ButterKnife finder, casts each view to its
 * field's type and stores it on target. unbind sets the same twelve fields back to null. bind must
 * run before GiftAnimDialog99 uses any of these fields, because its setup and animation code
 * dereferences them without checks.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class GiftAnimDialog99$$ViewBinder<T extends GiftAnimDialog99> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is not found in
        // source. A layout missing any of these ids therefore stops binding at that point instead
        // of leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.iv_99_1, "field 'mIv991'");
        // castView casts the found view to the type the target field declares, ImageView here. The
        // quoted text is reused in the error if the view has a different type.
        target.mIv991 = finder.castView(view, R.id.iv_99_1, "field 'mIv991'");
        view = (View) finder.findRequiredView(source, R.id.iv_99_2, "field 'mIv992'");
        target.mIv992 = finder.castView(view, R.id.iv_99_2, "field 'mIv992'");
        view = (View) finder.findRequiredView(source, R.id.iv_99_3, "field 'mIv993'");
        target.mIv993 = finder.castView(view, R.id.iv_99_3, "field 'mIv993'");
        view = (View) finder.findRequiredView(source, R.id.iv_99_4, "field 'mIv994'");
        target.mIv994 = finder.castView(view, R.id.iv_99_4, "field 'mIv994'");
        view = (View) finder.findRequiredView(source, R.id.iv_99_5, "field 'mIv995'");
        target.mIv995 = finder.castView(view, R.id.iv_99_5, "field 'mIv995'");
        view = (View) finder.findRequiredView(source, R.id.iv_99_6, "field 'mIv996'");
        target.mIv996 = finder.castView(view, R.id.iv_99_6, "field 'mIv996'");
        view = (View) finder.findRequiredView(source, R.id.iv_99_7, "field 'mIv997'");
        target.mIv997 = finder.castView(view, R.id.iv_99_7, "field 'mIv997'");
        view = (View) finder.findRequiredView(source, R.id.iv_99_8, "field 'mIv998'");
        target.mIv998 = finder.castView(view, R.id.iv_99_8, "field 'mIv998'");
        view = (View) finder.findRequiredView(source, R.id.iv_99_9, "field 'mIv999'");
        target.mIv999 = finder.castView(view, R.id.iv_99_9, "field 'mIv999'");
        view = (View) finder.findRequiredView(source, R.id.iv_99_10, "field 'mIv9910'");
        target.mIv9910 = finder.castView(view, R.id.iv_99_10, "field 'mIv9910'");
        view = (View) finder.findRequiredView(source, R.id.iv_pen, "field 'mIvPen'");
        target.mIvPen = finder.castView(view, R.id.iv_pen, "field 'mIvPen'");
        // The root container goes through the same two steps as the images, but the target field
        // types it as RelativeLayout.
        view = (View) finder.findRequiredView(source, R.id.rl_root, "field 'mRlRoot'");
        target.mRlRoot = finder.castView(view, R.id.rl_root, "field 'mRlRoot'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the dialog release its views after unbinding. Any later use
        // of these fields sees null.
        target.mIv991 = null;
        target.mIv992 = null;
        target.mIv993 = null;
        target.mIv994 = null;
        target.mIv995 = null;
        target.mIv996 = null;
        target.mIv997 = null;
        target.mIv998 = null;
        target.mIv999 = null;
        target.mIv9910 = null;
        target.mIvPen = null;
        target.mRlRoot = null;
    }
}
