package com.elnedex.yuebaobao.video.listener;

/**
 * Hears what a StandardGSYVideoPlayer does with its video: a subclass overrides the steps it
 * cares about. url is the player's video address; objects holds the player's title.
 */
public class VideoPlayCallback {

    /** The video is loaded and starts playing. */
    public void onPrepared(String url, Object... objects) {
    }

    /** The user tapped play or pause. */
    public void onPlayEvent(String url, Object... objects) {
    }

    /** The video could not be loaded or played. */
    public void onPlayError(String url, Object... objects) {
    }

    /** The video played to its end (not called while looping). */
    public void onAutoComplete(String url, Object... objects) {
    }
}
