/*
 * Looks up the ten child views of one episode row by id and stores them in the matching
 * SeriesViewHolder fields, then sets them all to null on unbind. The holder binds itself against
 * its own row view, so every id must exist in item_series; a lookup fails if an id is missing or
 * the view has a different type.
 */
package com.pelridor.mahartv.features.seriesdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;

public class SeriesAdapter$SeriesViewHolder_ViewBinding implements Unbinder {
  private SeriesAdapter.SeriesViewHolder target;

  @UiThread
  public SeriesAdapter$SeriesViewHolder_ViewBinding(SeriesAdapter.SeriesViewHolder target,
      View source) {
    this.target = target;

    // The description string names the field, so a failed lookup reports which binding broke.
    target.ivSeriesEpisode = Utils.findRequiredViewAsType(source, R.id.iv_series_episode, "field 'ivSeriesEpisode'", ImageView.class);
    target.tvSeriesEpisodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_series_episode_title, "field 'tvSeriesEpisodeTitle'", TextView.class);
    target.ivDownSeriesEpisode = Utils.findRequiredViewAsType(source, R.id.iv_down_series_episode, "field 'ivDownSeriesEpisode'", ImageView.class);
    target.ivPlayDownloadedSeriesEpisode = Utils.findRequiredViewAsType(source, R.id.iv_play_downloaded_series_episode, "field 'ivPlayDownloadedSeriesEpisode'", ImageView.class);
    target.ivFreeSeriesEpisode = Utils.findRequiredViewAsType(source, R.id.iv_free_series_episode, "field 'ivFreeSeriesEpisode'", ImageView.class);
    target.ivPremiumSeriesEpisode = Utils.findRequiredViewAsType(source, R.id.iv_premium_series_episode, "field 'ivPremiumSeriesEpisode'", ImageView.class);
    target.ivPlaySeriesEpisode = Utils.findRequiredViewAsType(source, R.id.iv_play_series_episode, "field 'ivPlaySeriesEpisode'", ImageView.class);
    target.tvSeriesDownload = Utils.findRequiredViewAsType(source, R.id.tv_series_download, "field 'tvSeriesDownload'", TextView.class);
    target.tvSeriesStreaming = Utils.findRequiredViewAsType(source, R.id.tv_series_streaming, "field 'tvSeriesStreaming'", TextView.class);
    target.tvSeriesDownloadedPlay = Utils.findRequiredViewAsType(source, R.id.tv_series_downloaded_play, "field 'tvSeriesDownloadedPlay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesAdapter.SeriesViewHolder target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws instead of running
    // again on a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any onBind on the holder would reach null fields, so unbind only rows that will
    // not be bound again.
    target.ivSeriesEpisode = null;
    target.tvSeriesEpisodeTitle = null;
    target.ivDownSeriesEpisode = null;
    target.ivPlayDownloadedSeriesEpisode = null;
    target.ivFreeSeriesEpisode = null;
    target.ivPremiumSeriesEpisode = null;
    target.ivPlaySeriesEpisode = null;
    target.tvSeriesDownload = null;
    target.tvSeriesStreaming = null;
    target.tvSeriesDownloadedPlay = null;
  }
}
