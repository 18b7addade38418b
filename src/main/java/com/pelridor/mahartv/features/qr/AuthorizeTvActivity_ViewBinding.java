/*
 * Binds the views of the authorization screen to the fields of an AuthorizeTvActivity and clears
 * them again. The one-argument constructor searches the window's decor view, so the content view
 * must already be set when it runs. findRequiredViewAsType fails if an id is missing or the view
 * has the wrong type, and unbind may run only once.
 */
package com.pelridor.mahartv.features.qr;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;

public final class AuthorizeTvActivity_ViewBinding implements Unbinder {
  private AuthorizeTvActivity target;

  public AuthorizeTvActivity_ViewBinding(AuthorizeTvActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthorizeTvActivity_ViewBinding(AuthorizeTvActivity target, View source) {
    this.target = target;

    target.sendAuthorize = Utils.findRequiredViewAsType(source, R.id.send_authorize, "field 'sendAuthorize'", CardView.class);
    target.cancelAuthorize = Utils.findRequiredViewAsType(source, R.id.cancel_authorize, "field 'cancelAuthorize'", CardView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.auth_title_tv, "field 'titleTv'", TextView.class);
    target.desTv = Utils.findRequiredViewAsType(source, R.id.des_title_tv, "field 'desTv'", TextView.class);
    target.sentAuthTv = Utils.findRequiredViewAsType(source, R.id.send_btn_tv, "field 'sentAuthTv'", TextView.class);
    target.cancelAuthTv = Utils.findRequiredViewAsType(source, R.id.cancel_btn_tv, "field 'cancelAuthTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  /**
   * target is cleared before the fields, so a second unbind hits the IllegalStateException instead
   * of touching an already released activity.
   */
  @Override
  public void unbind() {
    AuthorizeTvActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendAuthorize = null;
    target.cancelAuthorize = null;
    target.titleTv = null;
    target.desTv = null;
    target.sentAuthTv = null;
    target.cancelAuthTv = null;
    target.progressBar = null;
  }
}
