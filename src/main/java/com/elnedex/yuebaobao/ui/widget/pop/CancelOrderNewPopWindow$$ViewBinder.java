/*
 * Connects the cancel-order popup's five view fields to views found by id in a source, and clears
 * them again. bind looks up each id as a required view, which fails with the quoted field
 * description when the id is absent. It then casts the view to the field's declared type. unbind
 * sets the same five fields back to null.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class CancelOrderNewPopWindow$$ViewBinder<T extends CancelOrderNewPopWindow> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View iv_head, ll_pp, iv_close, tv_title, tv_content;
    iv_head = (View) finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
    target.mIvHead = finder.castView(iv_head, R.id.iv_head, "field 'mIvHead'");
    ll_pp = (View) finder.findRequiredView(source, R.id.ll_pp, "field 'mLlPp'");
    target.mLlPp = finder.castView(ll_pp, R.id.ll_pp, "field 'mLlPp'");
    iv_close = (View) finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
    target.mIvClose = finder.castView(iv_close, R.id.iv_close, "field 'mIvClose'");
    tv_title = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(tv_title, R.id.tv_title, "field 'mTvTitle'");
    tv_content = (View) finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(tv_content, R.id.tv_content, "field 'mTvContent'");
  }

  /**
   * Only the target's references are dropped; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.mIvHead = null;
    target.mLlPp = null;
    target.mIvClose = null;
    target.mTvTitle = null;
    target.mTvContent = null;
  }
}
