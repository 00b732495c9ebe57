/*
 * Copies views from an inflated layout into ten fields of the activity and clears them again. bind
 * looks up each id and casts it to the field's type, and unbind sets the same ten fields back to
 * null, so both lists must stay in step with the activity's @Bind declarations.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;

/**
 * The binder is generic over the target type so that subclasses of the activity can reuse it.
 * Fields are assigned directly from this class, so they cannot be private.
 */
public class ChatRoomInComeActivity$$ViewBinder<T extends com.elnedex.yuebaobao.nim.chatroom.activity.ChatRoomInComeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup throws an exception naming the field if the id is absent from source. castView
     * fails the same way if the view's class does not match the field. A layout change therefore
     * shows up at bind time rather than as a later null.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mRv = finder.castView(((View) finder.findRequiredView(source, R.id.rv, "field 'mRv'")), R.id.rv, "field 'mRv'");
        target.mPtr = finder.castView(((View) finder.findRequiredView(source, R.id.ptr, "field 'mPtr'")), R.id.ptr, "field 'mPtr'");
        target.mIvEmptyImage = finder.castView(((View) finder.findRequiredView(source, R.id.iv_empty_image, "field 'mIvEmptyImage'")), R.id.iv_empty_image, "field 'mIvEmptyImage'");
        target.mTvEmptyText = finder.castView(((View) finder.findRequiredView(source, R.id.tv_empty_text, "field 'mTvEmptyText'")), R.id.tv_empty_text, "field 'mTvEmptyText'");
        target.mBtnNetworkRefresh = finder.castView(((View) finder.findRequiredView(source, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh'")), R.id.btn_network_refresh, "field 'mBtnNetworkRefresh'");
        target.mLayoutNetworkError = finder.castView(((View) finder.findRequiredView(source, R.id.layout_network_error, "field 'mLayoutNetworkError'")), R.id.layout_network_error, "field 'mLayoutNetworkError'");
        target.mIvBackNew = finder.castView(((View) finder.findRequiredView(source, R.id.iv_back_new, "field 'mIvBackNew'")), R.id.iv_back_new, "field 'mIvBackNew'");
        target.mTvTitle = finder.castView(((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'")), R.id.tv_title, "field 'mTvTitle'");
        target.mIvClose = finder.castView(((View) finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose'")), R.id.iv_close, "field 'mIvClose'");
        target.mLayoutTitle = finder.castView(((View) finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'")), R.id.layout_title, "field 'mLayoutTitle'");
    }

    /**
     * Nulling every field drops the view references held by the activity. After this, any use of
     * them throws a NullPointerException until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.mRv = null;
        target.mPtr = null;
        target.mIvEmptyImage = null;
        target.mTvEmptyText = null;
        target.mBtnNetworkRefresh = null;
        target.mLayoutNetworkError = null;
        target.mIvBackNew = null;
        target.mTvTitle = null;
        target.mIvClose = null;
        target.mLayoutTitle = null;
    }
}
