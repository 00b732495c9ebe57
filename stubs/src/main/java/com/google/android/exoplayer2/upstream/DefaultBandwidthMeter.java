// Stand-in for ExoPlayer's DefaultBandwidthMeter: MediaPlayer does its own buffering, so nothing
// is measured.
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter {
}
