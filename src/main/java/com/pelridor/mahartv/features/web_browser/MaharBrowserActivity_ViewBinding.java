/*
 * Connects MaharBrowserActivity's view fields to views found by id and clears them again. The
 * one-argument constructor searches the window's decor view, so it must be called after the
 * content view is set; the two-argument one searches any given root. Each lookup is required, so a
 * missing id or wrong view type throws during binding.
 */
package com.pelridor.mahartv.features.web_browser;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.features.common.ErrorView;

public class MaharBrowserActivity_ViewBinding implements Unbinder {
  private MaharBrowserActivity target;

  public MaharBrowserActivity_ViewBinding(MaharBrowserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaharBrowserActivity_ViewBinding(MaharBrowserActivity target, View source) {
    this.target = target;

    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", ErrorView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.progress_frame, "field 'frameLayout'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.webFrame = Utils.findRequiredViewAsType(source, R.id.web_frame, "field 'webFrame'", ViewGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBarLoading = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBarLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MaharBrowserActivity target = this.target;
    // Unbind works once: it clears target first, so a second call throws instead of touching a
    // stale activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.errorView = null;
    target.frameLayout = null;
    target.progressBar = null;
    target.webView = null;
    target.webFrame = null;
    target.toolbar = null;
    target.progressBarLoading = null;
  }
}
