// Stands in for zlc.season.rxdownload3.notification.NotificationFactory (RxDownload3, not served by
// the registry): RxDownload asks it for the notification of every status a mission goes through and
// posts what it returns (null: nothing is posted).
package zlc.season.rxdownload3.notification;

import android.app.Notification;
import android.content.Context;

import zlc.season.rxdownload3.core.RealMission;
import zlc.season.rxdownload3.core.Status;

public interface NotificationFactory {

  /** Called once, when DownloadConfig.init registers the factory. */
  void init(Context context);

  Notification build(Context context, RealMission mission, Status status);
}
