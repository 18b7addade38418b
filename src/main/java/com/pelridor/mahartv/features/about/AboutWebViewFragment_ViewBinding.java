/*
 * ButterKnife binding for AboutWebViewFragment. The constructor finds the web view, error view and
 * progress bar in the inflated layout and assigns them to the fragment's fields, and unbind clears
 * them. findRequiredViewAsType throws if an id is missing or names a view of another type, so the
 * layout and the fields must agree.
 */
package com.pelridor.mahartv.features.about;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.features.common.ErrorView;

public class AboutWebViewFragment_ViewBinding implements Unbinder {
  private AboutWebViewFragment target;

  public AboutWebViewFragment_ViewBinding(AboutWebViewFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.about_web_view, "field 'webView'", WebView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", ErrorView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AboutWebViewFragment target = this.target;
    // Clearing target first makes a second unbind fail immediately instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.errorView = null;
    target.progressBar = null;
  }
}
