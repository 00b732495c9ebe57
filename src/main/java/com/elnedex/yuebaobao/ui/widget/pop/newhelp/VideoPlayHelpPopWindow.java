/*
 * Builds a help popup from the pop_newhelp_video_play layout. onCreateView inflates and binds the
 * layout and makes the confirm image store video_large_help as true in the current user's
 * preferences before dismissing. dismiss, declared first here, releases both bound views after the
 * base dismissal, so a reopened popup depends on onCreateView binding again.
 */
package com.elnedex.yuebaobao.ui.widget.pop.newhelp;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.PreferenceHelper;
import com.elnedex.yuebaobao.ui.widget.pop.BaseEvaluatePopWindow;

/**
 * 描述: 视频播放帮助
 */
public class VideoPlayHelpPopWindow extends BaseEvaluatePopWindow {
    @Bind(R.id.iv_video_bullet_help)
    ImageView mIvVideoBulletHelp;
    @Bind(R.id.iv_video_get)
    ImageView mIvVideoGet;

    public VideoPlayHelpPopWindow(Context context) {
        super(context);
        init(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        ButterKnife.unbind(this);
    }

    @Override
    protected View onCreateView() {
        View view = inflater.inflate(R.layout.pop_newhelp_video_play, null, false);
        // Binding comes before the listener is set, because mIvVideoGet is null until then.
        ButterKnife.bind(this, view);
        mIvVideoGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceHelper.getPreferences(context, UserSession.getCurrentUser())
                        .putBoolean("video_large_help", true);
                dismissPopWindow();
            }
        });
        return view;
    }

}
