/*
 * Fills the four view fields of an appraisal row holder from a row layout, and clears them again.
 * bind looks up each id in the source through the finder and casts it to the field's declared
 * type. If the id is missing, binding fails with the quoted field name. unbind nulls the same four
 * fields so the holder no longer references the views.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.starbar.StarBar;

public class UserEvaluateListAdapter$AppraiseViewHolder$$ViewBinder<T extends UserEvaluateListAdapter.AppraiseViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The quoted string is only used to name the field in the error raised when the view is
        // absent or has the wrong type.
        target.mIvAppraiseHead = finder.castView((View) finder.findRequiredView(source, R.id.iv_appraise_head, "field 'mIvAppraiseHead'"), R.id.iv_appraise_head, "field 'mIvAppraiseHead'");
        target.mTvNickName = finder.castView((View) finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'"), R.id.tv_nick_name, "field 'mTvNickName'");
        target.mRbAppraise = finder.castView((View) finder.findRequiredView(source, R.id.rb_appraise, "field 'mRbAppraise'"), R.id.rb_appraise, "field 'mRbAppraise'");
        target.mTvAppraiseContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_appraise_content, "field 'mTvAppraiseContent'"), R.id.tv_appraise_content, "field 'mTvAppraiseContent'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the row views be released while the holder object itself may
        // still be alive.
        target.mIvAppraiseHead = null;
        target.mTvNickName = null;
        target.mRbAppraise = null;
        target.mTvAppraiseContent = null;
    }
}
