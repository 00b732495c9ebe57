/*
 * Wires the five view fields of MineScoreGiftListAdapter.ViewHolder to the views of one score-gift
 * item and later releases them. bind finds each id under the source with the ButterKnife finder,
 * which requires the view to be present and casts it to the field's type. unbind sets every field
 * back to null so the holder stops referencing the item's views.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;

public class MineScoreGiftListAdapter$ViewHolder$$ViewBinder<T extends MineScoreGiftListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // The description string names the field, so a lookup failure reports which field could
        // not be bound.
        target.mIvHeadView = (RoundAngleImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'"), R.id.iv_head_view, "field 'mIvHeadView'");
        target.mTvNickName = (RichTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'"), R.id.tv_nick_name, "field 'mTvNickName'");
        target.mTvGiftName = (RichTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_gift_name, "field 'mTvGiftName'"), R.id.tv_gift_name, "field 'mTvGiftName'");
        target.mTvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
        target.mTvScore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_score, "field 'mTvScore'"), R.id.tv_score, "field 'mTvScore'");
    }

    @Override
    public void unbind(T target) {

        target.mIvHeadView = null;
        target.mTvNickName = null;
        target.mTvGiftName = null;
        target.mTvTime = null;
        target.mTvScore = null;
    }
}
