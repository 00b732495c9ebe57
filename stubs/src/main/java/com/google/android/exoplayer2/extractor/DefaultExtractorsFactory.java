// Stand-in for ExoPlayer's DefaultExtractorsFactory: MediaPlayer reads every container itself,
// so there is nothing to choose.
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory {
}
