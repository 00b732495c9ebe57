// Stand-in for ExoPlayer's ExtractorMediaSource: the media at a URI, loaded by MediaPlayer with
// the data source's User-Agent. Load errors go to the event listener through its handler, when
// both are given.
package com.google.android.exoplayer2.source;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.IOException;
import java.util.Collections;

public class ExtractorMediaSource {
    public interface EventListener {
        void onLoadError(IOException error);
    }

    private final Uri uri;
    private final DefaultDataSourceFactory dataSourceFactory;
    private final Handler eventHandler;
    private final EventListener eventListener;

    public ExtractorMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory,
            DefaultExtractorsFactory extractorsFactory, Handler eventHandler, EventListener eventListener) {
        // The extractors factory is not kept: MediaPlayer parses the container itself, where
        // ExoPlayer reads the media with the factory's extractors.
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    /** Points the player at this media and starts preparing it; used by SimpleExoPlayer. */
    public void prepareSource(Context context, MediaPlayer player) {
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                loadError(new IOException("media error " + what + "/" + extra + " for " + uri));
                return true;
            }
        });
        try {
            player.setDataSource(context, uri,
                    Collections.singletonMap("User-Agent", dataSourceFactory.getUserAgent()));
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            loadError(e instanceof IOException ? (IOException) e : new IOException(e));
        }
    }

    private void loadError(final IOException error) {
        if (eventHandler != null && eventListener != null) {
            eventHandler.post(new Runnable() {
                @Override
                public void run() {
                    eventListener.onLoadError(error);
                }
            });
        }
    }
}
