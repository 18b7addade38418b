// Stands in for zlc.season.rxdownload3.core.DownloadConfig (RxDownload3, not served by the
// registry): gives RxDownload its Context (for its store and notifications), the notification
// factory, and the Mission subclass the app stores, so that the store's table has that class's
// columns from the start. Call once, e.g. in Application.onCreate:
//   DownloadConfig.init(DownloadConfig.Builder.create(this)
//       .setNotificationFactory(new CustomNotifications()).setMissionClass(CustomMission.class));
package zlc.season.rxdownload3.core;

import android.content.Context;

import zlc.season.rxdownload3.notification.NotificationFactory;

public final class DownloadConfig {

  static Context context;
  static NotificationFactory notificationFactory;
  static Class<? extends Mission> missionClass = Mission.class;

  private DownloadConfig() {
  }

  public static void init(Builder builder) {
    context = builder.context;
    notificationFactory = builder.notificationFactory;
    missionClass = builder.missionClass;
    MissionStore.open(context);
    if (notificationFactory != null) {
      notificationFactory.init(context);
    }
  }

  public static final class Builder {
    private final Context context;
    private NotificationFactory notificationFactory;
    private Class<? extends Mission> missionClass = Mission.class;

    private Builder(Context context) {
      this.context = context.getApplicationContext();
    }

    public static Builder create(Context context) {
      return new Builder(context);
    }

    public Builder setNotificationFactory(NotificationFactory notificationFactory) {
      this.notificationFactory = notificationFactory;
      return this;
    }

    public Builder setMissionClass(Class<? extends Mission> missionClass) {
      this.missionClass = missionClass;
      return this;
    }
  }
}
