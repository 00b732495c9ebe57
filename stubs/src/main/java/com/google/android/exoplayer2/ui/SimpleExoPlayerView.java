// Stand-in for ExoPlayer's SimpleExoPlayerView: a black frame holding a SurfaceView on which the
// player set shows its picture.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class SimpleExoPlayerView extends FrameLayout {
    private final SurfaceView surfaceView;
    private SimpleExoPlayer player;

    public SimpleExoPlayerView(Context context) {
        this(context, null);
    }

    /**
     * Only a surface is added: unlike ExoPlayer's view, this one shows no playback controls,
     * artwork or aspect-ratio frame.
     */
    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (player != null) {
                    player.setVideoSurfaceHolder(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (player != null) {
                    player.setVideoSurfaceHolder(null);
                }
            }
        });
    }

    public void setPlayer(SimpleExoPlayer player) {
        if (this.player != null && this.player != player) {
            this.player.setVideoSurfaceHolder(null);
        }
        this.player = player;
        SurfaceHolder holder = surfaceView.getHolder();
        if (player != null && holder.getSurface() != null && holder.getSurface().isValid()) {
            player.setVideoSurfaceHolder(holder);
        }
    }
}
