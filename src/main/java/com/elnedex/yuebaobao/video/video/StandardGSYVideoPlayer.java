/*
 * A FrameLayout that stacks a TextureView, a cover ImageView and a play button, and drives a
 * MediaPlayer created lazily in startPlay. setUp stores the url and title. startPlay prepares
 * asynchronously and starts playback once prepared, unless pausePlay came first. release frees the
 * MediaPlayer and shows the cover again, and detaching from the window calls it too. The surface
 * and the MediaPlayer can appear in either order, so each side attaches the surface when the other
 * exists. Starts and releases are reported to VideoPlayerManager, which stops the previously
 * playing player.
 */
package com.elnedex.yuebaobao.video.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elnedex.yuebaobao.video.VideoPlaybackController;
import com.elnedex.yuebaobao.video.VideoPlayerManager;
import com.elnedex.yuebaobao.video.listener.VideoPlayCallback;

import java.io.File;

/**
 * A video player view on Android's MediaPlayer: the cover (thumb) with a play button until the
 * video plays, then the picture. A tap plays or pauses, a double tap goes to the double-click
 * listener. Only one player plays at a time (VideoPlayerManager). It plays in place and never
 * goes full screen.
 */
public class StandardGSYVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    private TextureView textureView;
    private ImageView thumbView;
    private ImageView startButton;

    private MediaPlayer mediaPlayer;
    private Surface surface;
    private String url;
    private String title;
    /**
     * Kept so that a MediaPlayer created later by startPlay gets it. setLooping also applies it to
     * a live one.
     */
    private boolean looping;
    /**
     * True only from the MediaPlayer's onPrepared until the next release. start and isPlaying are
     * only called on the MediaPlayer while it is true.
     */
    private boolean prepared;
    /**
     * startPlay sets it and pausePlay clears it, so a pause during asynchronous preparation keeps
     * onPrepared from starting playback.
     */
    private boolean playWhenPrepared;
    /**
     * Which list this player belongs to, and its position in it; VideoPlayerManager reads both
     * back. -1 means no position was set.
     */
    private String playTag = "";
    private int playPosition = -1;

    private VideoPlayCallback callback;
    private VideoPlaybackController.VideoDoubleClickListener doubleClickListener;
    private final GestureDetector gestureDetector;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        // Child order is the z-order: the texture is at the bottom, the cover over it and the
        // button on top. The cover hides the picture until onPlaying hides the cover.
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbView = new ImageView(context);
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // GestureDetector only goes on to report taps for a gesture whose onDown returned
                // true.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The confirmed single tap comes only after the double-tap timeout, so a double
                // tap never also toggles play.
                togglePlay();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleClickListener != null) {
                    doubleClickListener.onDoubleClick();
                }
                return true;
            }
        });
        // Makes the view take the whole touch gesture, so onTouchEvent gets every event.
        setClickable(true);
    }

    /** Back to the cover, ready for a new video. */
    public void initPlayer() {
        release();
    }

    /**
     * Sets the video. cacheWithPlay and cachePath are kept for the callers; this player streams.
     * title: passed to the callback.
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        // The same url with a live MediaPlayer returns false and keeps playback as it is, so
        // binding a list row again does not restart it. Anything else, a null url included,
        // releases and returns true.
        if (url != null && url.equals(this.url) && mediaPlayer != null) {
            return false;
        }
        release();
        this.url = url;
        this.title = title;
        return true;
    }

    public ImageView getVideoThumbView() {
        return thumbView;
    }

    /** Shows bitmap as the cover (null keeps the one shown). */
    public void setThumb(Bitmap bitmap, String imageUrl) {
        if (bitmap != null) {
            thumbView.setImageBitmap(bitmap);
        }
    }

    public void setCoverBitmap(Bitmap bitmap, String imageUrl) {
        setThumb(bitmap, imageUrl);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    // This player plays in place: rotation and full-screen settings have nothing to act on.

    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    public void setLockLand(boolean lockLand) {
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setNeedLockFull(boolean needLockFull) {
    }

    public boolean isFullScreen() {
        return false;
    }

    public void setStandardVideoAllCallBack(VideoPlayCallback callback) {
        this.callback = callback;
    }

    public void setDoubleClickListener(VideoPlaybackController.VideoDoubleClickListener listener) {
        this.doubleClickListener = listener;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    /** Plays the video set by setUp from where it stopped (the start on the first call). */
    public void startPlay() {
        if (url == null) {
            return;
        }
        // Registering first means the previous player is paused or released before this one
        // starts.
        VideoPlayerManager.getInstance().setCurrentPlayer(this);
        playWhenPrepared = true;
        // An existing MediaPlayer is reused. If it is prepared and not playing, start resumes it,
        // or restarts it from the beginning after completion. If it is still preparing, onPrepared
        // starts it because playWhenPrepared is now true.
        if (mediaPlayer != null) {
            if (prepared && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                onPlaying();
            }
            return;
        }
        final MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        prepared = false;
        try {
            mp.setDataSource(url);
            mp.setLooping(looping);
            if (surface != null) {
                mp.setSurface(surface);
            }
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    // release nulls mediaPlayer, so callbacks that a released MediaPlayer still
                    // delivers fail this check and are ignored. The completion and error listeners
                    // use the same check.
                    if (player != mediaPlayer) {
                        return;
                    }
                    prepared = true;
                    if (playWhenPrepared) {
                        player.start();
                        onPlaying();
                    }
                    // The callback hears onPrepared even when a pause during preparation kept
                    // playback from starting.
                    if (callback != null) {
                        callback.onPrepared(url, title);
                    }
                }
            });
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    // While looping, the MediaPlayer restarts by itself and no completion is
                    // reported. At the end the cover stays hidden, the last frame remains and only
                    // the button shows.
                    if (player != mediaPlayer || looping) {
                        return;
                    }
                    startButton.setVisibility(VISIBLE);
                    VideoPlayerManager.getInstance().setPlaying(false);
                    if (callback != null) {
                        callback.onAutoComplete(url, title);
                    }
                }
            });
            mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer player, int what, int extra) {
                    if (player == mediaPlayer) {
                        failed();
                    }
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
            mp.prepareAsync();
            // The button hides at once, but the cover stays until playback really starts in
            // onPlaying.
            startButton.setVisibility(GONE);
        } catch (Exception e) {
            // setDataSource and the other setup calls can throw. failed then releases the new
            // MediaPlayer and reports onPlayError.
            failed();
        }
    }

    /** Pauses the video; startPlay goes on from here. */
    public void pausePlay() {
        playWhenPrepared = false;
        // isPlaying needs prepared, so a pause during preparation calls no MediaPlayer method. It
        // relies on playWhenPrepared having been cleared just above.
        if (isPlaying()) {
            mediaPlayer.pause();
        }
        startButton.setVisibility(VISIBLE);
        // Only the current player may clear the shared flag, so an old paused player cannot mark
        // the newer one as stopped.
        if (VideoPlayerManager.getInstance().getCurrentPlayer() == this) {
            VideoPlayerManager.getInstance().setPlaying(false);
        }
    }

    /** Stops the video and frees the media player; the cover shows again. */
    public void release() {
        MediaPlayer mp = mediaPlayer;
        // mediaPlayer is nulled before stop and release, so the listeners' identity checks ignore
        // anything this instance still reports.
        mediaPlayer = null;
        prepared = false;
        if (mp != null) {
            try {
                mp.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            mp.release();
        }
        thumbView.setVisibility(VISIBLE);
        startButton.setVisibility(VISIBLE);
        // The manager ignores this call unless this player is its current one.
        VideoPlayerManager.getInstance().clearCurrentPlayer(this);
    }

    private void onPlaying() {
        thumbView.setVisibility(GONE);
        startButton.setVisibility(GONE);
        VideoPlayerManager.getInstance().setPlaying(true);
    }

    private void failed() {
        String failedUrl = url;
        // release leaves url and title set, so a later tap retries with a fresh MediaPlayer.
        release();
        if (callback != null) {
            callback.onPlayError(failedUrl, title);
        }
    }

    private void togglePlay() {
        if (isPlaying()) {
            pausePlay();
        } else {
            startPlay();
        }
        // Reported after the toggle on both branches; a fresh startPlay may still be preparing at
        // that point.
        if (callback != null) {
            callback.onPlayEvent(url, title);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector sees every event first. The super call runs only when the detector
        // does not consume the event.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Leaving the window frees the MediaPlayer and unregisters from the manager, so a view
        // that is no longer shown never keeps playing.
        release();
        super.onDetachedFromWindow();
    }

    // ----- TextureView.SurfaceTextureListener -----

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // The surface may arrive after startPlay has created the MediaPlayer, so it is attached
        // here as well as in startPlay.
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets TextureView release the SurfaceTexture itself. The Surface wrapping
        // it was released just above, after the MediaPlayer was detached from it.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
