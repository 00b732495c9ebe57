/*
 * Binds six views of the video detail screen to the activity's fields. bind looks up each view by
 * id in the source through the finder, which requires the view to exist, and casts it to the
 * field's type. unbind sets the same six fields back to null so the activity no longer holds the
 * views.
 */
package com.elnedex.yuebaobao.ui.activity.video;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class VideoDetailActivity$$ViewBinder<T extends com.elnedex.yuebaobao.ui.activity.video.VideoDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is passed with each id so that a missing view or a view of the
        // wrong type is reported against the field it was meant for.
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
        view = finder.findRequiredView(source, R.id.tv_reply, "field 'mTvReply'");
        target.mTvReply = finder.castView(view, R.id.tv_reply, "field 'mTvReply'");
        view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
        target.mEtInput = finder.castView(view, R.id.et_input, "field 'mEtInput'");
        view = finder.findRequiredView(source, R.id.layout_comment_input, "field 'mLayoutCommentInput'");
        target.mLayoutCommentInput = finder.castView(view, R.id.layout_comment_input, "field 'mLayoutCommentInput'");
        view = finder.findRequiredView(source, R.id.rl_dynamic_view, "field 'mRlDynamicView'");
        target.mRlDynamicView = finder.castView(view, R.id.rl_dynamic_view, "field 'mRlDynamicView'");
    }

    @Override
    public void unbind(T target) {
        // The fields cleared here are the same six that bind assigns, so any binding added to bind
        // needs a matching line here.
        target.mLayoutTitle = null;
        target.mRv = null;
        target.mTvReply = null;
        target.mEtInput = null;
        target.mLayoutCommentInput = null;
        target.mRlDynamicView = null;
    }
}
