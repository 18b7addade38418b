/*
 * Builds and posts a local notification for one scheduled alarm described by a ScheduleModel. The
 * title is the model's title, or a fixed fallback when that is missing. The body text is picked by
 * alarmType, and a tap opens HomeActivity or SplashActivity depending on login state. On Android O
 * and later the channel is registered just before posting.
 */
package com.pelridor.mahartv.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.data.model.response.ScheduleModel;
import com.pelridor.mahartv.downloadmanager.DownloadHelper;
import com.pelridor.mahartv.features.home.HomeActivity;
import com.pelridor.mahartv.features.splash.SplashActivity;

public class NotificationHelper {
	private Context context;
	private PreferencesHelper preferencesHelper;
	private DownloadHelper downloadHelper;

	/**
	 * Keeps the context and builds its own PreferencesHelper and DownloadHelper from it; the
	 * message and tap-intent lookups rely on both.
	 */
	public NotificationHelper(Context context) {
		this.context = context;
		preferencesHelper = new PreferencesHelper(context);
		downloadHelper = new DownloadHelper(context);
	}

	/**
	 * notificationId serves as both the PendingIntent request code and the notify id. Two alarms
	 * with different ids therefore show side by side, while a repeated id replaces the earlier
	 * notification and its tap intent. The body is computed twice, once for the collapsed text and
	 * once for the expanded BigTextStyle.
	 */
	public void showScheduleNotification(ScheduleModel data) {
		String channelId = context.getString(R.string.twenty_four_hours_mid_noti_channel_id);
		Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		// Create notification
		NotificationCompat.Builder notificationBuilder =
				new NotificationCompat.Builder(context,channelId)
						.setSmallIcon(R.mipmap.app_icon)
						.setContentTitle(getNotificationTitle(data))
						.setAutoCancel(true)
						.setSound(defaultSoundUri)
						.setContentIntent(PendingIntent.getActivity(context, data.notificationId, getNotificationIntent(data),
								PendingIntent.FLAG_IMMUTABLE))
						.setContentText(getNotificationMessage(data))
						.setStyle(new NotificationCompat.BigTextStyle().bigText(getNotificationMessage(data)));

		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// Channels only exist from O on, and posting to an unregistered channel there shows
		// nothing. The channel name is the notificationId as text, so the name comes from
		// whichever alarm registered the channel id last.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel =
					new NotificationChannel(channelId,
							Integer.toString(data.notificationId),
							NotificationManager.IMPORTANCE_DEFAULT);
			manager.createNotificationChannel(channel);
		}
		manager.notify(data.notificationId, notificationBuilder.build());
	}
	/**
	 * Both a null title and an empty title fall back to the same fixed text, so the notification
	 * never has a blank title.
	 */
	private CharSequence getNotificationTitle(ScheduleModel model){
		if(model.title!=null){
			if(model.title.equals(""))
				return "Mahar";
			return model.title;
		}else
			return "Mahar";

	}

	/**
	 * Types 1 and 3 use fixed resource texts. Type 2 fills its template twice with
	 * DownloadHelper.getName of the title, and type 4 inserts the raw title. Types 5 to 7 pass
	 * model.content through, and any other type yields an empty body.
	 */
	private String getNotificationMessage(ScheduleModel model){
		String movieTitle = "";
		if(model!=null && model.title!=null){
			movieTitle = model.title;
		}

		switch (model.alarmType){
			case 1:
				return context.getString(R.string.one_week_noti_alert_msg);
			case 2:
				return String.format(context.getString(R.string.mid_way_movie),downloadHelper.getName(movieTitle),downloadHelper.getName(movieTitle));
			case 3:
				return context.getString(R.string.not_active_7_day);
			case 4:
				return String.format(context.getString(R.string.twenty_four_hour_trailer),movieTitle);
			case 5:
			case 6:
			case 7:
				// These alarm types carry their own message text
				return model.content;
			default:return "";
		}
	}

	/**
	 * Every branch gives the same result: logged-in users go to HomeActivity and everyone else to
	 * SplashActivity, whatever the alarmType.
	 */
	private Intent getNotificationIntent(ScheduleModel model){
		switch (model.alarmType){
			case 1:
				return preferencesHelper.isLoggedIn() ? new Intent(context, HomeActivity.class) : new Intent(context, SplashActivity.class);
			case 2:
				return preferencesHelper.isLoggedIn() ? new Intent(context, HomeActivity.class) : new Intent(context, SplashActivity.class);
			case 3:
				return preferencesHelper.isLoggedIn() ? new Intent(context, HomeActivity.class) : new Intent(context, SplashActivity.class);
			case 4:
				return preferencesHelper.isLoggedIn() ? new Intent(context, HomeActivity.class) : new Intent(context, SplashActivity.class);
			case 5:
			case 6:
			case 7:
				return preferencesHelper.isLoggedIn() ? new Intent(context, HomeActivity.class) : new Intent(context, SplashActivity.class);
			default:return preferencesHelper.isLoggedIn() ? new Intent(context, HomeActivity.class) : new Intent(context, SplashActivity.class);
		}

	}
}
