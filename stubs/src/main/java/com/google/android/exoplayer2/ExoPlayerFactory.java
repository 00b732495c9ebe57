// Stand-in for ExoPlayer's ExoPlayerFactory (no ExoPlayer release is served here): makes the
// stand-in SimpleExoPlayer, which plays through android.media.MediaPlayer.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector) {
        // The track selector is ignored here; in ExoPlayer it chooses which tracks play.
        return new SimpleExoPlayer(context);
    }
}
