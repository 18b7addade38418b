// Stands in for com.google.android.exoplayer2.ExoPlayerFactory (ExoPlayer before 2.12; the served
// ExoPlayer 2.14.2 no longer has it): hands on to SimpleExoPlayer.Builder.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {

  private ExoPlayerFactory() {
  }

  public static SimpleExoPlayer newSimpleInstance(Context context) {
    return new SimpleExoPlayer.Builder(context).build();
  }

  public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector,
      LoadControl loadControl) {
    return new SimpleExoPlayer.Builder(context)
        .setTrackSelector(trackSelector)
        .setLoadControl(loadControl)
        .build();
  }
}
