/*
 * Keeps at most one MediaPlayer, along with the name of the clip it plays and a callback for when
 * it ends. play always stops the current clip first, which runs that clip's onEnd. It then
 * prepares the new clip asynchronously and starts it once prepared. Completion, a player error and
 * a failed setup all end in stop.
 */
package com.elnedex.yuebaobao.presenter;

import android.media.MediaPlayer;

import com.elnedex.yuebaobao.net.api.ApiClient;

/**
 * Plays one voice clip of the server at a time for the presenters that show babies' voices.
 */
class AudioPlayer {

    /**
     * Null when nothing plays; isPlaying also counts a player that is still preparing as playing.
     */
    private MediaPlayer player;
    private String playing;
    private Runnable onEnd;

    boolean isPlaying(String audio) {
        return player != null && audio != null && audio.equals(playing);
    }

    /** Plays audio (a file name on the server), stopping any other clip; onEnd runs when it stops. */
    void play(String audio, Runnable onEnd) {
        stop();
        this.onEnd = onEnd;
        playing = audio;
        player = new MediaPlayer();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stop();
                // Returning true marks the error as handled, so the completion listener is not
                // called as well.
                return true;
            }
        });
        try {
            player.setDataSource(ApiClient.fileUrl(audio));
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            stop();
        }
    }

    void stop() {
        if (player != null) {
            try {
                // stop is not valid in every player state; a refusal is ignored so that release
                // still runs.
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
        playing = null;
        // onEnd is cleared before it runs, so a callback that calls play or stop again cannot make
        // it run twice.
        Runnable end = onEnd;
        onEnd = null;
        if (end != null) {
            end.run();
        }
    }
}
