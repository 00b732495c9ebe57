/*
 * Wires a VideoChatThumbView to its views. bind finds four required views by id, casts them and
 * assigns them to the target's fields. Only the thumbnail cover and the audio thumbnail also get a
 * debounced click listener forwarding to target.onClick, so tapping either returns to the call.
 * tv_time and layout_video_thumb are bound as fields only. unbind clears all four references.
 */
package com.elnedex.yuebaobao.ui.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class VideoChatThumbView$$ViewBinder<T extends VideoChatThumbView>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A view whose description names no method is bound as a field only and gets no click
        // handling.
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.layout_video_thumb, "field 'mLayoutVideoThumb'");
        target.mLayoutVideoThumb = finder.castView(view, R.id.layout_video_thumb, "field 'mLayoutVideoThumb'");
        view = finder.findRequiredView(source, R.id.layout_thumb_cover, "field 'mLayoutThumbCover' and method 'onClick'");
        target.mLayoutThumbCover = finder.castView(view, R.id.layout_thumb_cover, "field 'mLayoutThumbCover'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_audio_thumb, "field 'mLayoutAudioThumb' and method 'onClick'");
        target.mLayoutAudioThumb = finder.castView(view, R.id.layout_audio_thumb, "field 'mLayoutAudioThumb'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * The listeners set in bind stay on the views after the fields are cleared.
     */
    @Override
    public void unbind(T target) {
        target.mTvTime = null;
        target.mLayoutVideoThumb = null;
        target.mLayoutThumbCover = null;
        target.mLayoutAudioThumb = null;
    }
}
