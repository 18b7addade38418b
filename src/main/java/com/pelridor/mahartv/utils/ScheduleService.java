/*
 * Receives an alarm broadcast, turns its "noti_extra" string into a ScheduleModel via AlarmHelper,
 * and posts that schedule's notification.
 */
package com.pelridor.mahartv.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelridor.mahartv.data.model.response.ScheduleModel;
import com.pelridor.mahartv.utils.alarm.AlarmHelper;

public class ScheduleService extends BroadcastReceiver {
	NotificationHelper notificationHelper;
	@Override
	public void onReceive(Context context, Intent intent) {
		// A new NotificationHelper is built on every broadcast, using the receiver's context.
		notificationHelper= new NotificationHelper(context);
		String extraNoti = intent.getStringExtra("noti_extra");
		AlarmHelper alarmHelper = new AlarmHelper(context);
		ScheduleModel scheduleModel = alarmHelper.getAlarmObject(extraNoti);
		notificationHelper.showScheduleNotification(scheduleModel);

	}

}
