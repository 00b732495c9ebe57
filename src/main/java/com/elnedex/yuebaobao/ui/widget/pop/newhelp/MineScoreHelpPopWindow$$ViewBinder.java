/*
 * Connects MineScoreHelpPopWindow to its layout: bind finds three image views by id and casts each
 * into the matching target field, and unbind nulls all three.
 */
package com.elnedex.yuebaobao.ui.widget.pop.newhelp;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class MineScoreHelpPopWindow$$ViewBinder<T extends MineScoreHelpPopWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required. A layout lacking one of these ids fails binding with an error
    // naming the field, so each id must stay in the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_score_gift, "field 'mIvScoreGift'");
    target.mIvScoreGift = finder.castView(view, R.id.iv_score_gift, "field 'mIvScoreGift'");
    view = finder.findRequiredView(source, R.id.iv_score_task, "field 'mIvScoreTask'");
    target.mIvScoreTask = finder.castView(view, R.id.iv_score_task, "field 'mIvScoreTask'");
    view = finder.findRequiredView(source, R.id.iv_mine_score_get, "field 'mIvMineScoreGet'");
    target.mIvMineScoreGet = finder.castView(view, R.id.iv_mine_score_get, "field 'mIvMineScoreGet'");
  }

  @Override
  public void unbind(T target) {
    target.mIvScoreGift = null;
    target.mIvScoreTask = null;
    target.mIvMineScoreGet = null;
  }
}
