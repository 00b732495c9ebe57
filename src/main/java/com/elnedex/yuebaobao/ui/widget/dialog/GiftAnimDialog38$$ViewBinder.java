/*
 * Wires the ten view fields of GiftAnimDialog38 to views found by layout id inside a source
 * object, and releases them again. bind looks up each id in turn with findRequiredView and
 * converts the result to the field's declared type with castView; the quoted field name is only
 * text for the error raised when a view is absent or of the wrong type. unbind lists the same ten
 * fields that bind sets.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class GiftAnimDialog38$$ViewBinder<T extends com.elnedex.yuebaobao.ui.widget.dialog.GiftAnimDialog38> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups follow the field declaration order; a missing id stops binding at that field, so the
   * fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_light1, "field 'mIvLight1'");
    target.mIvLight1 = finder.castView(view, R.id.iv_light1, "field 'mIvLight1'");
    view = finder.findRequiredView(source, R.id.iv_light2, "field 'mIvLight2'");
    target.mIvLight2 = finder.castView(view, R.id.iv_light2, "field 'mIvLight2'");
    view = finder.findRequiredView(source, R.id.iv_light3, "field 'mIvLight3'");
    target.mIvLight3 = finder.castView(view, R.id.iv_light3, "field 'mIvLight3'");
    view = finder.findRequiredView(source, R.id.iv_light4, "field 'mIvLight4'");
    target.mIvLight4 = finder.castView(view, R.id.iv_light4, "field 'mIvLight4'");
    view = finder.findRequiredView(source, R.id.iv_light5, "field 'mIvLight5'");
    target.mIvLight5 = finder.castView(view, R.id.iv_light5, "field 'mIvLight5'");
    view = finder.findRequiredView(source, R.id.iv_word_gao, "field 'mIvWordGao'");
    target.mIvWordGao = finder.castView(view, R.id.iv_word_gao, "field 'mIvWordGao'");
    view = finder.findRequiredView(source, R.id.iv_word_thing, "field 'mIvWordThing'");
    target.mIvWordThing = finder.castView(view, R.id.iv_word_thing, "field 'mIvWordThing'");
    view = finder.findRequiredView(source, R.id.iv_people, "field 'mIvPeople'");
    target.mIvPeople = finder.castView(view, R.id.iv_people, "field 'mIvPeople'");
    view = finder.findRequiredView(source, R.id.iv_yan, "field 'mIvYan'");
    target.mIvYan = finder.castView(view, R.id.iv_yan, "field 'mIvYan'");
    // castView assigns this view to a RelativeLayout field, so rl_root in the layout must be a
    // RelativeLayout or the cast fails; the other nine ids must be ImageViews.
    view = finder.findRequiredView(source, R.id.rl_root, "field 'mRlRoot'");
    target.mRlRoot = finder.castView(view, R.id.rl_root, "field 'mRlRoot'");
  }

  /**
   * Keep this list in step with bind, because a field that is bound but not cleared here keeps its
   * view referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.mIvLight1 = null;
    target.mIvLight2 = null;
    target.mIvLight3 = null;
    target.mIvLight4 = null;
    target.mIvLight5 = null;
    target.mIvWordGao = null;
    target.mIvWordThing = null;
    target.mIvPeople = null;
    target.mIvYan = null;
    target.mRlRoot = null;
  }
}
