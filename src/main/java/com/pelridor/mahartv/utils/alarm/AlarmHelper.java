/*
 * Schedules and cancels one-shot RTC_WAKEUP alarms whose PendingIntents broadcast to either
 * AlarmService or ScheduleService. setAlarm builds an AlarmService intent that carries a mission's
 * id, image, titles and two expiry messages, and keys it by a request code taken from the mission
 * id. It then sets the alarm at a time derived from a date string. cancelAlarm and alarmIsExist
 * rebuild an intent for the same component with the same request code to find that alarm again;
 * this works because PendingIntent matching ignores extras. startSchedule and cancelSchedule do
 * the same for ScheduleService keyed by notificationId, with the ScheduleModel carried as Gson
 * JSON that getAlarmObject can turn back into an object.
 */
package com.pelridor.mahartv.utils.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.model.response.ScheduleModel;
import com.pelridor.mahartv.downloadmanager.CustomMission;
import com.pelridor.mahartv.features.service.AlarmService;
import com.pelridor.mahartv.utils.DateUtils;
import com.pelridor.mahartv.utils.MMConvertUtils;
import com.pelridor.mahartv.utils.ScheduleService;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AlarmHelper {

    /**
     * Used for every PendingIntent, system service lookup and string resource in this class, so it
     * must outlive any call made on this helper.
     */
    private Context mContext;
    private String TAG = "AlarmHelper : ";

    private MMConvertUtils mmConvertUtils;
    private DateUtils dateUtils;

    public AlarmHelper(Context context) {
        this.mContext = context;
        mmConvertUtils = new MMConvertUtils(mContext);
        dateUtils = new DateUtils();
    }

    /**
     * Ids containing "series" use the text before the first "series" as the request code, so
     * "42series7" gives 42. Any other id must parse as a whole int, or Integer.parseInt throws
     * NumberFormatException before any alarm is set.
     */
    public void setAlarm(String date, CustomMission mission, boolean paid) {
        if (mission.getId().contains("series")) {
            // Whichever way this check goes, both branches build the same intent and set the
            // alarm. With FLAG_UPDATE_CURRENT an existing PendingIntent takes the new extras, and
            // setting an alarm with a matching PendingIntent replaces the one set earlier.
            boolean currentAlarm = alarmIsExist(Integer.parseInt(mission.getId().split("series")[0]));
            Calendar calendar;


            if (!currentAlarm) {
                Log.i("DOWNLOAD","NEW INTENT");
                Intent intent = new Intent(mContext, AlarmService.class);
                Log.i("DOWNLOAD","DONE NEW INTENT");
                intent.putExtra("id", mission.getId());
                intent.putExtra("image", mission.getImg());
                intent.putExtra("title_en", mission.getSaveName());
                intent.putExtra("title_my",mission.getTitle());
                intent.putExtra("message_en", mContext.getString(R.string.expire_notify_eng));
                intent.putExtra("message_my", mContext.getString(R.string.expire_notify));

                PendingIntent alarmIntent;
                // From Android 12 a PendingIntent must declare its mutability, so FLAG_MUTABLE is
                // added only on those releases.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                    alarmIntent = PendingIntent.getBroadcast(mContext, Integer.parseInt(mission.getId().split("series")[0]),
                            intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    alarmIntent = PendingIntent.getBroadcast(mContext, Integer.parseInt(mission.getId().split("series")[0]),
                            intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }

                AlarmManager manager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                // Paid missions take their trigger time from DateUtils. Other missions take it
                // from getConvertDate, which yields null for an unparseable date, and then
                // getTimeInMillis throws NullPointerException.
                if (paid) {
                    calendar = dateUtils.getExpireDateBefore2Days(date);
                    manager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
                } else {


                    calendar = getConvertDate(date);
                    manager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);

                }
            } else {
                Intent intent = new Intent(mContext, AlarmService.class);

                intent.putExtra("id", mission.getId());
                intent.putExtra("image", mission.getImg());
                intent.putExtra("title_en", mission.getSaveName());
                intent.putExtra("title_my",mission.getTitle());
                intent.putExtra("message_en", mContext.getString(R.string.expire_notify_eng));
                intent.putExtra("message_my", mContext.getString(R.string.expire_notify));

                PendingIntent alarmIntent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                    alarmIntent = PendingIntent.getBroadcast(mContext, Integer.parseInt(mission.getId().split("series")[0]),
                            intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    alarmIntent = PendingIntent.getBroadcast(mContext, Integer.parseInt(mission.getId().split("series")[0]),
                            intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }

                AlarmManager manager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                if (paid) {
                    calendar = dateUtils.getExpireDateBefore2Days(date);
                    manager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
                } else {

                    calendar = getConvertDate(date);
                    manager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);

                }

            }
        } else {
            // Ids without "series" are used whole as the request code, so they share the
            // request-code space with the numeric prefixes of series ids.
            Intent intent = new Intent(mContext, AlarmService.class);

            intent.putExtra("id", mission.getId());
            intent.putExtra("image", mission.getImg());
            intent.putExtra("title_en", mission.getSaveName());
            intent.putExtra("title_my",mission.getTitle());
            intent.putExtra("message_en", mContext.getString(R.string.expire_notify_eng));
            intent.putExtra("message_my", mContext.getString(R.string.expire_notify));

            PendingIntent alarmIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                alarmIntent = PendingIntent.getBroadcast(mContext, Integer.parseInt(mission.getId()),
                        intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                alarmIntent = PendingIntent.getBroadcast(mContext, Integer.parseInt(mission.getId()),
                        intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            AlarmManager manager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            Calendar calendar;
            if (paid) {
                calendar = dateUtils.getExpireDateBefore2Days(date);
                manager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
            } else {

                calendar = getConvertDate(date);
                manager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);

            }
        }
    }

    /**
     * The id must be the same request code that setAlarm derived. The bare intent still matches
     * the stored one because extras are ignored when intents are compared.
     */
    public void cancelAlarm(int id) {
        PendingIntent alarmIntent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            alarmIntent = PendingIntent.getBroadcast(mContext, id,
                    new Intent(mContext, AlarmService.class), PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            alarmIntent = PendingIntent.getBroadcast(mContext, id,
                    new Intent(mContext, AlarmService.class), PendingIntent.FLAG_UPDATE_CURRENT);
        }


        if (alarmIntent != null) {
            AlarmManager manager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            manager.cancel(alarmIntent);
            // Cancelling the PendingIntent itself, and not just the alarm, makes a later
            // alarmIsExist call with the same tag return false.
            alarmIntent.cancel();
        }

    }

    // FLAG_NO_CREATE yields null when no matching alarm is registered
    private boolean alarmIsExist(int tag) {
        // The tag must be the request code that setAlarm used. The intent needs no extras to
        // match.
        Intent alarm = new Intent(mContext, AlarmService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getBroadcast(mContext, tag, alarm, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_NO_CREATE) != null;
        } else {
            return PendingIntent.getBroadcast(mContext, tag, alarm, PendingIntent.FLAG_NO_CREATE) != null;
        }

    }

    /**
     * Parses the date as midnight of day D, sets the time to 09:00 and adds five days, giving
     * 09:00 on D+5. Calendar carries the overflow into later months or years. Returns null if
     * parsing fails.
     */
    private Calendar getConvertDate(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(formattedDate(date));
            calendar.set(Calendar.HOUR_OF_DAY, 9);
            calendar.set(Calendar.MINUTE, 00);
            calendar.add(Calendar.DAY_OF_MONTH, 5);
            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    private Date formattedDate(String date) throws ParseException {
        // In parsing, SimpleDateFormat accepts one- or two-digit day and month values whatever the
        // letter count. It is lenient by default, so an out-of-range day rolls into the next
        // month.
        DateFormat format = new SimpleDateFormat("dd/M/yyyy", Locale.ENGLISH);
        return format.parse(date);
    }

    /**
     * The whole model travels as JSON under "noti_extra". The request code is notificationId, so a
     * second call with the same id replaces the earlier alarm. The timestamp is read as epoch
     * milliseconds, as RTC_WAKEUP requires.
     */
    public void startSchedule(ScheduleModel data) {
        Intent getNotiTestAlarm = new Intent(mContext, ScheduleService.class);
        getNotiTestAlarm.putExtra("noti_extra", createAlarmObject(data));
        PendingIntent shareAlarmIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            shareAlarmIntent = PendingIntent.getBroadcast(mContext, data.notificationId,
                    getNotiTestAlarm,
                    PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        } else {
            shareAlarmIntent = PendingIntent.getBroadcast(mContext, data.notificationId,
                    getNotiTestAlarm,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        AlarmManager shareManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        shareManager.set(AlarmManager.RTC_WAKEUP, data.timestamp, shareAlarmIntent);
    }

    public void cancelSchedule(int notificationId) {

        // Matches the PendingIntent from startSchedule by component and notificationId alone.
        // FLAG_UPDATE_CURRENT creates one if none exists, and the next steps then cancel it at
        // once.
        Intent getNotiTestALarm = new Intent(mContext, ScheduleService.class);
        PendingIntent shareAlarmIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            shareAlarmIntent = PendingIntent.getBroadcast(mContext, notificationId,
                    getNotiTestALarm,
                    PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        } else {
            shareAlarmIntent = PendingIntent.getBroadcast(mContext, notificationId,
                    getNotiTestALarm,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        AlarmManager shareManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        shareManager.cancel(shareAlarmIntent);
        shareAlarmIntent.cancel();

    }

    /**
     * The JSON here is the payload that startSchedule stores in the intent, and getAlarmObject
     * reverses it.
     */
    public String createAlarmObject(ScheduleModel data) {
        Gson gson = new Gson();
        return gson.toJson(data);
    }

    public ScheduleModel getAlarmObject(String data) {
        Gson gson = new Gson();
        return gson.fromJson(data, ScheduleModel.class);

    }

}
