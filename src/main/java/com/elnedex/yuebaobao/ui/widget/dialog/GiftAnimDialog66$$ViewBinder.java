/*
 * Binds the dialog's nine views to its fields and later clears them again. bind looks up each id
 * through the Finder, casts the view to the field's type and stores it on the target. unbind sets
 * the same nine fields to null. bind must run before any code reads these fields.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class GiftAnimDialog66$$ViewBinder<T extends GiftAnimDialog66> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // ButterKnife's findRequiredView throws when the id is not in the source, and castView
        // throws when the view cannot be cast; the quoted field description goes into that error
        // message.
        view = finder.findRequiredView(source, R.id.iv_word_you, "field 'mIvWordYou'");
        target.mIvWordYou= finder.castView(view, R.id.iv_word_you, "field 'mIvWordYou'");
        view = finder.findRequiredView(source, R.id.iv_word_cai, "field 'mIvWordCai'");
        target.mIvWordCai= finder.castView(view, R.id.iv_word_cai, "field 'mIvWordCai'");
        view = finder.findRequiredView(source, R.id.iv_word_wa, "field 'mIvWordWa'");
        target.mIvWordWa= finder.castView(view, R.id.iv_word_wa, "field 'mIvWordWa'");
        view = finder.findRequiredView(source, R.id.iv_geili, "field 'mIvGeili'");
        target.mIvGeili= finder.castView(view, R.id.iv_geili, "field 'mIvGeili'");
        view = finder.findRequiredView(source, R.id.iv_youcai, "field 'mIvYoucai'");
        target.mIvYoucai = finder.castView(view, R.id.iv_youcai, "field 'mIvYoucai'");
        view = finder.findRequiredView(source, R.id.iv_qiao, "field 'mIvQiao'");
        target.mIvQiao = finder.castView(view, R.id.iv_qiao, "field 'mIvQiao'");
        view = finder.findRequiredView(source, R.id.iv_land, "field 'mIvLand'");
        target.mIvLand = finder.castView(view, R.id.iv_land, "field 'mIvLand'");
        view = finder.findRequiredView(source, R.id.iv_pinyin, "field 'mIvPinyin'");
        target.mIvPinyin = finder.castView(view, R.id.iv_pinyin, "field 'mIvPinyin'");
        view = finder.findRequiredView(source, R.id.rl_root, "field 'mRootView'");
        target.mRootView = finder.castView(view, R.id.rl_root, "field 'mRootView'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields set in bind, so the target keeps no references to the views.
        target.mIvWordYou = null;
        target.mIvWordCai = null;
        target.mIvWordWa = null;
        target.mIvGeili = null;
        target.mIvYoucai = null;
        target.mIvQiao = null;
        target.mIvLand = null;
        target.mIvPinyin = null;
        target.mRootView = null;
    }
}
