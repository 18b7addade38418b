/*
 * Builds the Android status-bar notifications for rxdownload3 downloads, one per RealMission. Each
 * build call first makes sure the low-importance channel exists. While isFirst is set, it then
 * returns null and decrements a countdown read from Hawk. After that it reuses a cached builder
 * for the mission and sets the text and progress according to the Status subtype. A Deleted status
 * cancels the notification whose id is the mission's hashCode. Tapping any of these notifications
 * opens HomeActivity in a new task.
 */
package com.pelridor.mahartv.downloadmanager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.features.home.HomeActivity;
import com.pelridor.mahartv.utils.Constants;
import com.pelridor.mahartv.utils.MMConvertUtils;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;

import zlc.season.rxdownload3.core.Deleted;
import zlc.season.rxdownload3.core.Downloading;
import zlc.season.rxdownload3.core.Failed;
import zlc.season.rxdownload3.core.RealMission;
import zlc.season.rxdownload3.core.Status;
import zlc.season.rxdownload3.core.Succeed;
import zlc.season.rxdownload3.core.Suspend;
import zlc.season.rxdownload3.core.Waiting;
import zlc.season.rxdownload3.notification.NotificationFactory;

public class CustomNotifications implements NotificationFactory {
  private boolean isFirst = true;
  private String channelId = "mahar_download";
  private String channelName = "mahar_download";
  private String TAG = "NotificationFactory";
  /**
   * Builders are cached per RealMission and never removed, so each new status updates the same
   * builder.
   */
  private HashMap<RealMission, NotificationCompat.Builder> map = new  HashMap<>();
  private  int size = 0;
  public CustomNotifications(){
   // The countdown is read once, when the object is created. It defaults to 0 if nothing is
   // stored.
   size =  Hawk.get(Constants.TEMP_DOWNLOAD_SIZE, 0 );
  }

  @Override
  public void init(Context context) {

  }

  @Override
  public Notification build(Context context, RealMission mission, Status status) {
    createChannelForOreo(context, channelId, channelName);

    // With size 2, the first call returns null and leaves size 1. The second returns null and
    // leaves size 0. The third sees 0, clears isFirst and still returns null. Only the fourth call
    // builds a notification. So size + 1 calls are suppressed in total.
    if (isFirst) {
      if (size == 0) {
        isFirst = false;
        return null;
      } else {
        size --;
        return null;
      }
    }

    NotificationCompat.Builder notification = get(mission, context);

    if (status instanceof Suspend) {
      return suspend(notification);
    }

    if (status instanceof Waiting) {
      return waiting(notification);
    }

    if (status instanceof Downloading) {
      return downloading(notification,status);
    }

    if (status instanceof Failed) {
      return fail(notification);
    }

    if (status instanceof Succeed) {
      return succeed(notification);
    }

    if (status instanceof Deleted) {
      return deleted(mission, context);
    }

    // A status that matches none of the handled types gets an empty Notification instead of null.
    return new Notification();
  }
  private Notification deleted(RealMission mission, Context context) {
    NotificationManager manager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    if (manager != null) {
      // Removes the notification posted under the mission's hashCode. The builder stays in map.
      manager.cancel(mission.hashCode());
    }

    return null;
  }

  private Notification succeed(NotificationCompat.Builder builder) {
    builder.setContentText("download complete");
    dismissProgress(builder);
    return builder.build();
  }

  private Notification suspend(NotificationCompat.Builder builder) {
    builder.setContentText("download paused");
    dismissProgress(builder);
    return builder.build();
  }

  public Notification waiting(NotificationCompat.Builder builder) {
    builder.setContentText("download waiting");
    dismissProgress(builder);
    return builder.build();
  }

  private Notification downloading(NotificationCompat.Builder builder,Status statuas) {
    builder.setContentText("downloading");

    // With the chunk flag set, the bar is indeterminate. Otherwise it shows a 0–100 percentage.
    if (statuas.getChunkFlag()) {
      builder.setProgress(0, 0, true);
    } else {
      builder.setProgress(
          100,
          getCurrentDownloadPercent(
              statuas.getTotalSize(),
              statuas.getDownloadSize()
          ),
          false
      );
    }

    return builder.build();
  }


  private int getCurrentDownloadPercent(long totalSize,long currentSize){
    if (totalSize == 0) {
      return 0;
    }
    // The long division truncates before Math.round runs. For example, 999 of 1000 bytes gives
    // 99900 / 1000 = 99. The zero check above prevents an ArithmeticException when the total size
    // is unknown.
    return Math.round(currentSize * 100 / totalSize);
  }

  public Notification fail(NotificationCompat.Builder builder) {
    // Failure replaces the title with the fixed app name, overriding the save-name title set in
    // get.
    builder.setContentTitle("Mahar Movies");
    builder.setContentText("download fail!! Please try again.");
    dismissProgress(builder);
    return builder.build();
  }

  private void dismissProgress(NotificationCompat.Builder builder) {
    // A maximum of 0 with indeterminate set to false removes the progress bar entirely.
    builder.setProgress(0, 0, false);
  }

  private NotificationCompat.Builder get(RealMission mission, Context context) {
    NotificationCompat.Builder notification = map.get(mission);
    if (notification == null) {
      notification = createNotificationBuilder(mission, context);
      map.put(mission, notification);
    }

    // The title is reset to the save name on every call, which overrides the "Mahar Movies" title
    // set when the builder was created.
    return notification.setContentTitle(mission.getActual().getSaveName());
  }

  private NotificationCompat.Builder createNotificationBuilder(RealMission mission, Context context) {
    MMConvertUtils language = new MMConvertUtils(context);
    // Throws ClassCastException if the mission's actual object is not a CustomMission.
    CustomMission customMission = (CustomMission) mission.getActual();
    // This converted title is only the initial text. Each status method overwrites the content
    // text later.
    String filename = language.convertLanguage(customMission.getTitle(),customMission.getSaveName());
    return new NotificationCompat.Builder(context,channelId)
        .setSmallIcon(R.drawable.ic_download)
        .setContentIntent(getPendingI(context))
        .setColor(Color.rgb(0, 191, 255))
        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
            R.mipmap.app_icon))
        .setContentTitle("Mahar Movies")
        .setContentText(filename);
  }

  private void createChannelForOreo(Context context,String id,String name) {

    // Recommend that your application creates the channel before posting the first notification (O+)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // This runs on every build call. Creating a channel with an existing id does not create a
      // duplicate.
      int importance = NotificationManager.IMPORTANCE_LOW;
      NotificationManager notificationManager =
          (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

      // Create a notification channel
      NotificationChannel mChannel = new NotificationChannel(id, name, importance);
      mChannel.enableLights(true);
      mChannel.setShowBadge(true);
      mChannel.setLightColor(Color.GREEN);
      mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

      notificationManager.createNotificationChannel(mChannel);
    }
  }




  private PendingIntent getPendingI(Context context) {
    Intent intent = new Intent(context, HomeActivity.class);
    // Clearing the task makes HomeActivity start as the root of a fresh task. The "has_d" extra
    // marks that it was opened from a download notification.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );

    intent.putExtra("has_d", "has_download");

    // Android 12 and later require a mutability flag, so FLAG_IMMUTABLE is added there. All
    // missions share request code 0 and an equal intent, so they reuse one PendingIntent.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      return PendingIntent.getActivity(context, 0, intent,PendingIntent.FLAG_IMMUTABLE| PendingIntent.FLAG_UPDATE_CURRENT);
    } else {
      return PendingIntent.getActivity(context, 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);
    }
  }


}
