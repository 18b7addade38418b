/*
 * Looks up the ad overlay's player view, progress bar, duration text and ad label by id in the
 * given view and stores them in AdsObserlayView's fields. unbind nulls all four and drops the
 * target, and a second unbind throws IllegalStateException.
 */
package com.pelridor.mahartv.features.Player;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class AdsObserlayView_ViewBinding implements Unbinder {
  private AdsObserlayView target;

  public AdsObserlayView_ViewBinding(AdsObserlayView target, View source) {
    this.target = target;

    // Optional lookup: a layout without video_view leaves playerView null instead of throwing, so
    // code using it must allow for null.
    target.playerView = Utils.findOptionalViewAsType(source, R.id.video_view, "field 'playerView'", PlayerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.durationTv = Utils.findRequiredViewAsType(source, R.id.drration, "field 'durationTv'", AppCompatTextView.class);
    target.adsTv = Utils.findRequiredViewAsType(source, R.id.ads_tv, "field 'adsTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AdsObserlayView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.progressBar = null;
    target.durationTv = null;
    target.adsTv = null;
  }
}
