/*
 * Binds the RecyclerView with id rv into the fragment's mRv field, requiring it to exist in
 * source; unbind nulls that field so the fragment releases the view.
 */
package com.elnedex.yuebaobao.nim.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

/**
 * 红包 -- 一页
 * ButterKnife 生成的 ViewBinder  关于@Bind的赋值过程
 */

public class MsgRedEnvelopePageFragment$$ViewBinder<T extends MsgRedEnvelopePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
  }

  @Override
  public void unbind(T target) {
    target.mRv = null;
  }
}
