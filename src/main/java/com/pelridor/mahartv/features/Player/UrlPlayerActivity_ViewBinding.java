/*
 * Binds the player screen's views into fields of UrlPlayerActivity with ButterKnife and clears
 * them again on unbind. The one-argument constructor searches from the window's decor view, so it
 * must run after the activity's layout has been set. Almost every view is looked up as optional: a
 * layout without it leaves the field null, and callers must check for null before use. Only the
 * bottom view is required. unbind may run once per binding.
 */
package com.pelridor.mahartv.features.Player;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class UrlPlayerActivity_ViewBinding implements Unbinder {
  private UrlPlayerActivity target;

  public UrlPlayerActivity_ViewBinding(UrlPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UrlPlayerActivity_ViewBinding(UrlPlayerActivity target, View source) {
    this.target = target;

    // Each optional lookup returns null when the id is absent, and checks the view's type when it
    // is present.
    target.topFrame = Utils.findOptionalViewAsType(source, R.id.top_frame, "field 'topFrame'", ViewGroup.class);
    target.bar = Utils.findOptionalViewAsType(source, R.id.progress_bar, "field 'bar'", ProgressBar.class);
    target.playerView = Utils.findOptionalViewAsType(source, R.id.video_view, "field 'playerView'", PlayerView.class);
    target.closeBtn = Utils.findOptionalViewAsType(source, R.id.close_iv, "field 'closeBtn'", ImageView.class);
    target.maharLogo = Utils.findOptionalViewAsType(source, R.id.logo_iv, "field 'maharLogo'", ImageView.class);
    // A plain findViewById gets no ButterKnife type check or field-name message, and a missing
    // view leaves the field null.
    target.scroll = source.findViewById(R.id.scroll_v);
    target.movieNameTv = Utils.findOptionalViewAsType(source, R.id.movie_name_tv, "field 'movieNameTv'", TextView.class);
    target.ivShare = Utils.findOptionalViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.frameLayout = Utils.findOptionalViewAsType(source, R.id.frame_view, "field 'frameLayout'", FrameLayout.class);
    target.layoutmain = Utils.findOptionalViewAsType(source, R.id.admainView, "field 'layoutmain'", ConstraintLayout.class);
    target.layoutbody = Utils.findOptionalViewAsType(source, R.id.llbody, "field 'layoutbody'", RelativeLayout.class);
    target.randomIv = Utils.findOptionalViewAsType(source, R.id.random_iv, "field 'randomIv'", AppCompatTextView.class);
    target.controlFrame = Utils.findOptionalViewAsType(source, R.id.control_frame, "field 'controlFrame'", ViewGroup.class);
    target.rv = Utils.findOptionalViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.relatedTv = Utils.findOptionalViewAsType(source, R.id.related_tv, "field 'relatedTv'", TextView.class);
    target.mMediaRouteButton = Utils.findOptionalViewAsType(source, R.id.media_route_button, "field 'mMediaRouteButton'", MediaRouteButton.class);
    // This is the only required lookup. If bottom_view is absent, ButterKnife throws an exception
    // that names this field instead of leaving it null.
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", ViewGroup.class);
    target.tvPlayerDuration = Utils.findOptionalViewAsType(source, R.id.exo_position, "field 'tvPlayerDuration'", TextView.class);
  }

  @Override
  public void unbind() {
    UrlPlayerActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released with their hierarchy even while the activity
    // object lives on.
    target.topFrame = null;
    target.bar = null;
    target.playerView = null;
    target.closeBtn = null;
    target.maharLogo = null;
    target.scroll = null;
    target.movieNameTv = null;
    target.ivShare = null;
    target.frameLayout = null;
    target.layoutmain = null;
    target.layoutbody = null;
    target.randomIv = null;
    target.controlFrame = null;
    target.rv = null;
    target.relatedTv = null;
    target.mMediaRouteButton = null;
    target.bottomView = null;
    target.tvPlayerDuration = null;
  }
}
