/*
 * Static entry points over VideoPlayerManager's current player. release and its three aliases free
 * that player, so it goes back to its cover and leaves the manager. pause only pauses it, so a
 * later startPlay on it resumes. No state is held here; it all lives in the manager and the
 * player.
 */
package com.elnedex.yuebaobao.video;

import com.elnedex.yuebaobao.video.video.StandardGSYVideoPlayer;

/**
 * Stops or pauses the player now playing, for screens that leave or scroll it away.
 */
public class VideoPlaybackController {

    /** Hears a double tap on a player (the detail screens like the video on it); the screens name it differently. */
    public interface VideoDoubleClickListener {
        /**
         * An implementer may override either method. A double tap always calls onDoubleClick,
         * which by default forwards to onHeartClick, whose default does nothing.
         */
        default void onDoubleClick() { onHeartClick(); }
        default void onHeartClick() { }
    }

    private VideoPlaybackController() {
    }

    /** Releases the player now playing: it shows its cover again. */
    public static void release() {
        StandardGSYVideoPlayer player = VideoPlayerManager.getInstance().getCurrentPlayer();
        if (player != null) {
            // The player's release calls clearCurrentPlayer on the manager, so afterwards
            // getCurrentPlayer returns null.
            player.release();
        }
    }

    public static void releaseAll() {
        release();
    }

    public static void releaseAllVideos() {
        release();
    }

    public static void stopPlayback() {
        release();
    }

    public static void pause() {
        VideoPlayerManager.pause();
    }
}
