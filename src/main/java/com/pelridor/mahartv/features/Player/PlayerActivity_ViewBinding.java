/*
 * Binds the player screen's twelve views into PlayerActivity's fields by id and clears them again
 * on unbind. The one-argument constructor searches the activity's window decor view, which holds
 * its whole content, while the two-argument one searches any given root. Every lookup is required,
 * so a missing id or a view of the wrong type throws while binding and leaves the later fields
 * unset.
 */
package com.pelridor.mahartv.features.Player;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;

public class PlayerActivity_ViewBinding implements Unbinder {
  private PlayerActivity target;

  public PlayerActivity_ViewBinding(PlayerActivity target) {
    // The activity's layout must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public PlayerActivity_ViewBinding(PlayerActivity target, View source) {
    this.target = target;

    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.topFrame = Utils.findRequiredViewAsType(source, R.id.top_frame, "field 'topFrame'", ViewGroup.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'bar'", ProgressBar.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'playerView'", PlayerView.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'closeBtn'", ImageView.class);
    target.maharLogo = Utils.findRequiredViewAsType(source, R.id.logo_iv, "field 'maharLogo'", ImageView.class);
    target.hq = Utils.findRequiredViewAsType(source, R.id.quality, "field 'hq'", ImageView.class);
    // scroll is bound as a plain View with no type check, unlike the others.
    target.scroll = Utils.findRequiredView(source, R.id.scroll_v, "field 'scroll'");
    target.movieNameTv = Utils.findRequiredViewAsType(source, R.id.movie_name_tv, "field 'movieNameTv'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_view, "field 'frameLayout'", FrameLayout.class);
    // Despite its name, randomIv is bound as an AppCompatTextView.
    target.randomIv = Utils.findRequiredViewAsType(source, R.id.random_iv, "field 'randomIv'", AppCompatTextView.class);
    target.playerFrame = Utils.findRequiredViewAsType(source, R.id.player_view_frame, "field 'playerFrame'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    this.target = null;

    target.animationView = null;
    target.topFrame = null;
    target.bar = null;
    target.playerView = null;
    target.closeBtn = null;
    target.maharLogo = null;
    target.hq = null;
    target.scroll = null;
    target.movieNameTv = null;
    target.frameLayout = null;
    target.randomIv = null;
    target.playerFrame = null;
  }
}
