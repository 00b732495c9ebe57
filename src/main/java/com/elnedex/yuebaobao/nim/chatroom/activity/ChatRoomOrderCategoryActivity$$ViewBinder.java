/*
 * Binds the order-category screen's five views into the activity's fields and clears them again.
 * bind looks each resource id up with ButterKnife's required lookup and casts the view to the
 * field's type. unbind sets the same five fields back to null, so the activity holds no view
 * references afterwards.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ChatRoomOrderCategoryActivity$$ViewBinder<T extends ChatRoomOrderCategoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back_new, "field 'mIvBackNew'");
        target.mIvBackNew = finder.castView(view, R.id.iv_back_new, "field 'mIvBackNew'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
        target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
        target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
    }

    /**
     * Must null exactly the fields that bind assigned; a field added to bind but not here would
     * keep its view after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mIvBackNew = null;
        target.mTvTitle = null;
        target.mIvClose = null;
        target.mLayoutTitle = null;
        target.mLv = null;
    }
}
