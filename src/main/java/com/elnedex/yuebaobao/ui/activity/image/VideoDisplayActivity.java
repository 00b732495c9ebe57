/*
 * Plays one video full screen from the videoUri extra. loadData turns the extra into a full URL,
 * builds and prepares an ExoPlayer for it, attaches the player to the view and starts playback.
 * onResume and onPause switch playback on and off without tearing the player down.
 */
package com.elnedex.yuebaobao.ui.activity.image;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

public class VideoDisplayActivity extends BaseActivity {


    @Bind(R.id.player_view)
    SimpleExoPlayerView mSimpleExoView;
    /**
     * Created in loadData and null until then, which is why the resume and pause callbacks check
     * it.
     */
    private SimpleExoPlayer player;
    private String videoUri;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFitsSystemWindows = false;
        setTranslucentStatusBar();
        setContentView(R.layout.activity_video_display);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
    }


    @Override
    protected void loadData() {
        videoUri = getIntent().getStringExtra("videoUri");
        // The extra goes through ImageUrlUtils.getFullUrl before it is parsed into the Uri that
        // the player streams from.
        final Uri uri = Uri.parse(ImageUrlUtils.getFullUrl(videoUri));
        player = createPlayer(mContext, uri);

        mSimpleExoView.setPlayer(player);
        // Playback starts as soon as enough data is buffered; prepare was already called inside
        // createPlayer.
        player.setPlayWhenReady(true);
    }

    private SimpleExoPlayer createPlayer(Context context, Uri uri) {
        // One bandwidth meter is shared by the adaptive track selection and the data source, so
        // throughput measured while downloading informs which track is chosen.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);

        SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(context, new DefaultTrackSelector(videoTrackSelectionFactory));

        DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(context,
                Util.getUserAgent(context, "com.example.player"), bandwidthMeter);
        DefaultExtractorsFactory defaultExtractorsFactory = new DefaultExtractorsFactory();

        // With a null event handler and listener, load errors and progress events are not reported
        // back to this activity.
        player.prepare(new ExtractorMediaSource(uri, defaultDataSourceFactory, defaultExtractorsFactory,
                null, null));
        return player;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            // Resumes after onPause has paused playback; the player keeps its position because it
            // was not released.
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released only here. onPause only pauses it and onResume plays it again.
        player.release();
    }
}
