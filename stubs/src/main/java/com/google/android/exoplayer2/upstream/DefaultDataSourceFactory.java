// Stand-in for ExoPlayer's DefaultDataSourceFactory: the User-Agent that media requests carry.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory {
    private final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent, DefaultBandwidthMeter listener) {
        // Context and bandwidth meter are ignored; only the User-Agent is kept.
        this.userAgent = userAgent;
    }

    public String getUserAgent() {
        return userAgent;
    }
}
