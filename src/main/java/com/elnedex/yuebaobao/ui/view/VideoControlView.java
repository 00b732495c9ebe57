/*
 * An ImageView that shows the icon for a video control. showPlayIcon and resetToPlayIcon both set
 * the same play image, and showReplayIcon sets the replay image. No state is kept, so the last
 * call decides the image.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.elnedex.yuebaobao.R;

public class VideoControlView extends AppCompatImageView {
    public VideoControlView(Context context) {
        super(context);
    }

    public VideoControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showPlayIcon() {
        setImageResource(R.mipmap.icon_video_play);
    }

    public void resetToPlayIcon() {
        setImageResource(R.mipmap.icon_video_play);
    }

    public void showReplayIcon() {
        setImageResource(R.mipmap.icon_video_replay);
    }
}
