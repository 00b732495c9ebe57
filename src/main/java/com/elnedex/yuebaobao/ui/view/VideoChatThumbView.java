/*
 * A floating thumbnail for an ongoing call, held as a plain object rather than a View. ButterKnife
 * fills its fields, after which setTimeText updates the time label. A tap on the cover or audio
 * area reopens AVChatActivity. removeThumbView takes the thumbnail view off the WindowManager.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.nim.avchat.activity.AVChatActivity;

/**
 * 视频小窗口
 */
public class VideoChatThumbView {
    @Bind(R.id.layout_video_thumb)
    CardView mLayoutVideoThumb;
    @Bind(R.id.layout_thumb_cover)
    FrameLayout mLayoutThumbCover;
    @Bind(R.id.layout_audio_thumb)
    RelativeLayout mLayoutAudioThumb;
    @Bind(R.id.tv_time)
    TextView mTvTime;

    private Context context;
    private WindowManager windowManager;
    private View thumbView;

    public void removeThumbView() {
        try {
            // Does nothing while either reference is null.
            if (windowManager != null && thumbView != null) {
                // removeView throws for a view that is not attached; the catch below ignores that,
                // so a repeated removal has no effect.
                windowManager.removeView(thumbView);
            }
        } catch (Exception e) {
        }
    }

    public void setTimeText(String timeText) {
        mTvTime.setText(timeText);
    }

    @OnClick({R.id.layout_audio_thumb, R.id.layout_thumb_cover})
    public void onClick(View view) {
        //返回到视频通话页面
        context = view.getContext();
        Intent intent = new Intent();
        intent.setClass(context, AVChatActivity.class);
        // SINGLE_TOP reuses AVChatActivity if it is already on top instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The floating window's view may hold no activity (a service or the application).
        if (!(context instanceof android.app.Activity)) {
            // Starting an activity from a non-activity context needs NEW_TASK, or startActivity
            // throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
