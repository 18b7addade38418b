/*
 * Receives an alarm broadcast and turns its extras into a notification whose title and text are
 * chosen from the title_my/title_en and message_my/message_en extras, and whose tap opens
 * HomeActivity. The "id" extra supplies the channel id and, as a number, the PendingIntent request
 * code and notification id. That number is the whole id, or the part before "series" when the id
 * contains it. After posting, cancelNotify cancels the matching alarm broadcast and rewrites the
 * Hawk-stored expiry list so the fired entry has its alarm flag off.
 */
package com.pelridor.mahartv.features.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.data.model.response.ExpireDateModel;
import com.pelridor.mahartv.features.home.HomeActivity;
import com.pelridor.mahartv.utils.MMConvertUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

public class AlarmService extends BroadcastReceiver {
    public static final String TAG = "Alarm Process ";
    /**
     * Recreated from the broadcast's context each time a notification is shown.
     */
    private MMConvertUtils mmConvertUtils;

    @Override
    public void onReceive(Context context, Intent intent) {

        showSmallNotification(context, intent);

    }

    public void showSmallNotification(Context mContext, Intent intent) {
        mmConvertUtils = new MMConvertUtils(mContext);
        // contentId is required: it becomes the request code, the channel id and the notification
        // id below.
        String contentId = intent.getStringExtra("id");
        String titleEng = intent.getStringExtra("title_en");
        String titleMM = intent.getStringExtra("title_my");
        String contentEng = intent.getStringExtra("message_en");
        String contentMM = intent.getStringExtra("message_my");

        // convertLanguage receives both variants and returns the string used as the title; the
        // same call picks the message text on the next line.
        String title = mmConvertUtils.convertLanguage(titleMM, titleEng);
        String content = mmConvertUtils.convertLanguage(contentMM, contentEng);
        new PreferencesHelper(mContext);

        Intent mainIntent = new Intent(mContext, HomeActivity.class);
        // HomeActivity receives the "has_d" extra with value "has_download" whenever it is opened
        // from this notification.
        mainIntent.putExtra("has_d", "has_download");
        PendingIntent contentIntent = null;
        // CLEAR_TOP together with SINGLE_TOP makes an existing HomeActivity in the task receive
        // the intent instead of a new instance being stacked on top.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Series ids use only the text before "series" as the number: "42series7" gives request
        // code 42. Any other id must parse whole, as in "42".
        if (contentId.contains("series")) {
            // From API 31 (S) a PendingIntent must state its mutability, so FLAG_MUTABLE is added.
            // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
            // request code.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                contentIntent = PendingIntent.getActivity(mContext, Integer.parseInt(contentId.split("series")[0]), mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            else
                contentIntent = PendingIntent.getActivity(mContext, Integer.parseInt(contentId.split("series")[0]), mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        } else {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                contentIntent = PendingIntent.getActivity(mContext, Integer.parseInt(contentId), mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            else
                contentIntent = PendingIntent.getActivity(mContext, Integer.parseInt(contentId), mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }


        // The raw id string, including any "series" part, is the channel id, so each distinct id
        // gets its own channel on API 26 and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, contentId);
        Notification notification = builder
                .setSmallIcon(R.mipmap.app_icon)
                .setTicker(title)
                .setWhen(0)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .setContentTitle(title)
                .setSmallIcon(R.mipmap.app_icon)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.app_icon))
                .setContentText(content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content)).build();

        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26 (O); on those versions the channel must exist before
        // notify, while older versions post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            notificationManager.createNotificationChannel(new NotificationChannel(contentId, title, NotificationManager.IMPORTANCE_DEFAULT));

        // notify and cancelNotify get the same numeric id, so the cancelled alarm is the one whose
        // PendingIntent was created with that request code.
        if (contentId.contains("series")) {
            notificationManager.notify(Integer.parseInt(contentId.split("series")[0]), notification);
            cancelNotify(contentId.split("series")[0], mContext);
        } else {
            notificationManager.notify(Integer.parseInt(contentId), notification);
            cancelNotify(contentId, mContext);
        }

    }

    /**
     * Cancels the alarm for intentId and clears its stored alarm flag. The PendingIntent built
     * here carries no extras, but PendingIntent matching ignores extras, so it matches an
     * AlarmService broadcast with the same request code.
     */
    private void cancelNotify(String intentId, Context mContext) {
        AlarmManager manager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(mContext, AlarmService.class);

        PendingIntent pendingIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            pendingIntent = PendingIntent.getBroadcast(mContext, Integer.parseInt(intentId), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        else
            pendingIntent = PendingIntent.getBroadcast(mContext, Integer.parseInt(intentId), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        manager.cancel(pendingIntent);

        // Store the fired entry again with its alarm flag turned off
        ArrayList<ExpireDateModel> arrExpireDates = Hawk.get("asdf1234", new ArrayList<ExpireDateModel>());

        // Rebuilds the list: null entries are dropped, entries for other content ids keep their
        // order, and the entry whose content id equals intentId is copied with its flag set to
        // false and appended last. If several entries share that id, only the last one is kept.
        ArrayList<ExpireDateModel> newAlarmList = new ArrayList<>();
        ExpireDateModel match = null;
        for(ExpireDateModel expireDate: arrExpireDates){
            if (expireDate != null){
                if (intentId.equals(expireDate.getContentId())){
                    match = new ExpireDateModel(
                            expireDate.getContentId(),
                            expireDate.getExpireDate(),
                            false,
                            expireDate.getPaidMovie());
                }else {
                    newAlarmList.add(expireDate);
                }
            }
        }
        newAlarmList.add(match);
        // Replaces the whole stored list under the same Hawk key it was read from.
        Hawk.put("asdf1234",newAlarmList);
    }
}
