/*
 * Fills the six widget fields of a MsgMediaView.ViewHolder from the views of an inflated media
 * panel, and unbind sets the same six fields back to null. The holder's constructor calls this
 * binder through ButterKnife.bind(this, view). The source here is the view returned by the stub's
 * inflate call, not the outer MsgMediaView.
 */
package com.elnedex.yuebaobao.nim.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class MsgMediaView$ViewHolder$$ViewBinder<T extends MsgMediaView.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so the inflated stub layout must contain all six ids. A missing id
     * makes binding fail, and the quoted field name in the message points at the binding that
     * failed. Each castView converts the found view to the declared type of its field, such as
     * ImageTextView or RecyclerView.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_original_image, "field 'mTvOriginalImage'");
        target.mTvOriginalImage = finder.castView(view, R.id.tv_original_image, "field 'mTvOriginalImage'");
        view = finder.findRequiredView(source, R.id.tv_send_image, "field 'mTvSendImage'");
        target.mTvSendImage = finder.castView(view, R.id.tv_send_image, "field 'mTvSendImage'");
        view = finder.findRequiredView(source, R.id.layout_bottom, "field 'mLayoutBottom'");
        target.mLayoutBottom = finder.castView(view, R.id.layout_bottom, "field 'mLayoutBottom'");
        view = finder.findRequiredView(source, R.id.iv_msg_media_camera, "field 'mIvMsgMediaCamera'");
        target.mIvMsgMediaCamera = finder.castView(view, R.id.iv_msg_media_camera, "field 'mIvMsgMediaCamera'");
        view = finder.findRequiredView(source, R.id.iv_msg_media_gallery, "field 'mIvMsgMediaGallery'");
        target.mIvMsgMediaGallery = finder.castView(view, R.id.iv_msg_media_gallery, "field 'mIvMsgMediaGallery'");
        view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    }

    /**
     * Releases the references to the panel's views so the holder no longer keeps them reachable.
     */
    @Override
    public void unbind(T target) {
        target.mTvOriginalImage = null;
        target.mTvSendImage = null;
        target.mLayoutBottom = null;
        target.mIvMsgMediaCamera = null;
        target.mIvMsgMediaGallery = null;
        target.mRv = null;
    }
}
