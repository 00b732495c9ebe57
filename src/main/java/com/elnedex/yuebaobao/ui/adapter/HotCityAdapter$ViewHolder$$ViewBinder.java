/*
 * Looks up the single text view of a hot-city row by id, casts it and stores it in the holder's
 * mTvSendMoney field when binding, then sets that field back to null when unbinding.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class HotCityAdapter$ViewHolder$$ViewBinder<T extends HotCityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_send_money, "field 'mTvSendMoney'");
    target.mTvSendMoney = finder.castView(view, R.id.tv_send_money, "field 'mTvSendMoney'");
  }

  @Override public void unbind(T target) {
    target.mTvSendMoney = null;
  }
}
