/*
 * Connects the five view fields of a notification row holder to views found by id in the row's
 * layout, and clears them on unbind. The constructor fills every field once. Unbind can succeed
 * only once: a second call finds the target already null and throws IllegalStateException.
 */
package com.pelridor.mahartv.features.notification;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;

public class NotificationAdapter$NIVH_ViewBinding implements Unbinder {
  private NotificationAdapter.NIVH target;

  public NotificationAdapter$NIVH_ViewBinding(NotificationAdapter.NIVH target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the source view or the view has a
    // different type. The quoted field name appears in that failure message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageTv'", TextView.class);
    target.notiBg = Utils.findRequiredViewAsType(source, R.id.noti_badge_view, "field 'notiBg'", FrameLayout.class);
    // lineView is looked up as a plain View, so no type check is done for it.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.tvNotificationDate = Utils.findRequiredViewAsType(source, R.id.tv_notification_date, "field 'tvNotificationDate'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationAdapter.NIVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.messageTv = null;
    target.notiBg = null;
    target.lineView = null;
    target.tvNotificationDate = null;
  }
}
