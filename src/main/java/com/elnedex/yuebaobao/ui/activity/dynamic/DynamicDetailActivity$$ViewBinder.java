/*
 * Binds five view fields of DynamicDetailActivity to views in a source through the ButterKnife
 * Finder, and clears them again on unbind. bind looks each id up as a required view and casts it
 * to the type of the field it fills. The description string names the field in the error raised
 * when an id is missing. unbind nulls the same five fields.
 */
package com.elnedex.yuebaobao.ui.activity.dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.TitleView;

public class DynamicDetailActivity$$ViewBinder<T extends DynamicDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of lines fills one field: findRequiredView locates the view by id in source,
        // and castView converts it to the field's declared type.
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
        view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
        target.mEtInput = finder.castView(view, R.id.et_input, "field 'mEtInput'");
        view = finder.findRequiredView(source, R.id.layout_comment_input, "field 'mLayoutCommentInput'");
        target.mLayoutCommentInput = finder.castView(view, R.id.layout_comment_input, "field 'mLayoutCommentInput'");
        view = finder.findRequiredView(source, R.id.tv_reply, "field 'mTvReply'");
        target.mTvReply = finder.castView(view, R.id.tv_reply, "field 'mTvReply'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views after unbind.
        target.mLayoutTitle = null;
        target.mRv = null;
        target.mEtInput = null;
        target.mLayoutCommentInput = null;
        target.mTvReply = null;
    }
}
