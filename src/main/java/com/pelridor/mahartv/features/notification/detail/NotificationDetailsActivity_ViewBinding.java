/*
 * Binds NotificationDetailsActivity's view fields to views found by id with ButterKnife, and sends
 * clicks on the delete view to the activity's btnEvent. The constructor does the lookups and sets
 * up the listener. unbind reverses this by clearing every field and the listener, so the
 * activity's views are no longer held through this binding.
 */
package com.pelridor.mahartv.features.notification.detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class NotificationDetailsActivity_ViewBinding implements Unbinder {
  private NotificationDetailsActivity target;

  /**
   * Kept so that unbind detaches the click listener from the same view it was attached to.
   */
  private View deleteNotiView;

  public NotificationDetailsActivity_ViewBinding(NotificationDetailsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationDetailsActivity_ViewBinding(final NotificationDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.flexible_example_toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.flexible_example_appbar, "field 'appBar'", AppBarLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTextView'", TextView.class);
    target.mFab = Utils.findRequiredViewAsType(source, R.id.flexible_example_fab, "field 'mFab'", FloatingActionButton.class);
    // The delete view is found once and then cast, because the same View serves both as the field
    // and as the click target.
    view = Utils.findRequiredView(source, R.id.delete_noti, "field 'deleteNoti' and method 'btnEvent'");
    target.deleteNoti = Utils.castView(view, R.id.delete_noti, "field 'deleteNoti'", ImageView.class);
    deleteNotiView = view;
    // The debouncing listener keeps a quick double tap from calling btnEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotificationDetailsActivity target = this.target;
    // target is nulled right after this check, so a second call to unbind throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;
    target.dateTv = null;
    target.appBar = null;
    target.progressBar = null;
    target.emptyTextView = null;
    target.mFab = null;
    target.deleteNoti = null;

    // Removing the listener drops the reference the view holds back to this binding and its
    // target.
    deleteNotiView.setOnClickListener(null);
    deleteNotiView = null;
  }
}
