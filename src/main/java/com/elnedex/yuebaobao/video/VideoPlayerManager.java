/*
 * Process-wide singleton that players report to. startPlay registers a player through
 * setCurrentPlayer, release unregisters it through clearCurrentPlayer, and the playing flag is set
 * by the players as they start, pause, complete or release. Screens read the current tag and
 * position to tell which list item is playing. The static pause methods act through the singleton.
 * Nothing here is synchronized.
 */
package com.elnedex.yuebaobao.video;

import com.elnedex.yuebaobao.video.video.StandardGSYVideoPlayer;

/**
 * Keeps the one player that plays now (lists hold many players, only one plays at a time): its
 * tag (which list it belongs to) and its position in that list. Starting another player pauses
 * this one, or releases it when auto-release is on.
 */
public class VideoPlayerManager {

    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();

    /**
     * Replaced only by setCurrentPlayer. Nulled only by clearCurrentPlayer, and only when that
     * same player releases.
     */
    private StandardGSYVideoPlayer current;
    /**
     * Tracked apart from current: current may stay set, for example while paused, while this is
     * false. It is true only from a player's onPlaying until its pause, completion or release.
     */
    private boolean playing;
    private boolean autoRelease;

    private VideoPlayerManager() {
    }

    public static VideoPlayerManager getInstance() {
        return INSTANCE;
    }

    /** The player now playing, or null. */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return current;
    }

    /** Called by a player that starts: the one before it stops. */
    public void setCurrentPlayer(StandardGSYVideoPlayer player) {
        // Registering the player that is already current leaves it alone. A different old player
        // is stopped before being replaced. Releasing it calls back into clearCurrentPlayer, and
        // pausing it clears playing, so playing is false before the new player is stored.
        if (current != null && current != player) {
            if (autoRelease) {
                current.release();
            } else {
                current.pausePlay();
            }
        }
        current = player;
    }

    /** Called by a player that is released. */
    public void clearCurrentPlayer(StandardGSYVideoPlayer player) {
        // The identity check stops a player that was already replaced from clearing the newer one
        // when it releases later.
        if (current == player) {
            current = null;
            playing = false;
        }
    }

    /** The list position of the player now playing, -1 when none. */
    public int getPlayPosition() {
        return current == null ? -1 : current.getPlayPosition();
    }

    public int getCurrentPosition() {
        return getPlayPosition();
    }

    /** The tag of the player now playing, "" when none. */
    public String getPlayTag() {
        // A null tag on the player gives the same result as no player, so callers can compare with
        // equals without a null check.
        return current == null || current.getPlayTag() == null ? "" : current.getPlayTag();
    }

    public String getCurrentTag() {
        return getPlayTag();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /** While on, starting a player releases the one before it instead of pausing it. */
    public void setAutoRelease(boolean autoRelease) {
        this.autoRelease = autoRelease;
    }

    /** Pauses the player now playing (the screen goes to the background). */
    public static void pause() {
        // Reads the singleton's field directly. playing is cleared even when no player is current.
        StandardGSYVideoPlayer player = INSTANCE.current;
        if (player != null) {
            player.pausePlay();
        }
        INSTANCE.playing = false;
    }

    public static void pauseAll() {
        pause();
    }

    public static void onPause() {
        pause();
    }

    public static void pauseVideo() {
        pause();
    }
}
