/*
 * Wires ChatRoomThumbView to its inflated layout. bind finds each required view by id in source,
 * casts it to the field's type and stores it on the target. It also gives the close button and the
 * drag area debouncing click listeners that forward to onViewClicked. unbind clears the four
 * fields again.
 */
package com.elnedex.yuebaobao.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class ChatRoomThumbView$$ViewBinder<T extends ChatRoomThumbView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
        // One lookup serves both the field and the listener, so the view is kept in a local and
        // reused for the drag area below.
        View view = (View) finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
        target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvRoomCover = finder.castView((View) finder.findRequiredView(source, R.id.iv_room_cover, "field 'mIvRoomCover'"), R.id.iv_room_cover, "field 'mIvRoomCover'");
        // The drag area is stored as a plain View, so no cast is needed.
        view = (View) finder.findRequiredView(source, R.id.layout_thumb_drag, "field 'mLayoutThumbName' and method 'onViewClicked'");
        target.mLayoutThumbName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.mTvName = null;
        target.mIvClose = null;
        target.mIvRoomCover = null;
        target.mLayoutThumbName = null;
    }
}
