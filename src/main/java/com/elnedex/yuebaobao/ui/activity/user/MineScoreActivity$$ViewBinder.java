/*
 * Connects MineScoreActivity's view fields to its layout. bind looks up each view by id through
 * the finder, casts it to the field's type and stores it on the target. It also hooks the sign-in
 * text and the rule icon to the activity's onClick. unbind clears the same eight fields. The
 * fields and click ids here have to match the @Bind fields and the @OnClick ids declared in the
 * activity.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.ScrollListView;
import com.elnedex.yuebaobao.ui.view.TitleView;

public class MineScoreActivity$$ViewBinder<T extends com.elnedex.yuebaobao.ui.activity.user.MineScoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in source, so a
    // missing view stops binding instead of leaving a null field. castView uses the same
    // description if the view's type does not match.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = (TitleView) finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.gv, "field 'mGv'");
    target.mGv = (GridView) finder.castView(view, R.id.gv, "field 'mGv'");
    view = finder.findRequiredView(source, R.id.tv_mine_score, "field 'mTvMineScore'");
    target.mTvMineScore = (TextView) finder.castView(view, R.id.tv_mine_score, "field 'mTvMineScore'");
    view = finder.findRequiredView(source, R.id.tv_mine_signin_score, "field 'mTvMineSigninScore' and method 'onClick'");
    target.mTvMineSigninScore = (TextView) finder.castView(view, R.id.tv_mine_signin_score, "field 'mTvMineSigninScore'");
    // The debouncing listener passes the click to target.onClick, where the view id picks the
    // branch. The rule icon below shares the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_score_rule, "field 'mIvScoreRule' and method 'onClick'");
    target.mIvScoreRule = (ImageView) finder.castView(view, R.id.iv_score_rule, "field 'mIvScoreRule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = (ScrollListView) finder.castView(view, R.id.lv, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.sv, "field 'mSv'");
    target.mSv = (ScrollView) finder.castView(view, R.id.sv, "field 'mSv'");
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'mTvInroduce'");
    target.mTvInroduce = (TextView) finder.castView(view, R.id.tv_introduce, "field 'mTvInroduce'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the view references once the activity is unbound. Any use of a
    // field after this point sees null.
    target.mLayoutTitle = null;
    target.mGv = null;
    target.mTvMineScore = null;
    target.mTvMineSigninScore = null;
    target.mIvScoreRule = null;
    target.mLv = null;
    target.mSv = null;
    target.mTvInroduce = null;
  }
}
