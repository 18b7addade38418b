package com.pelridor.mahartv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.data.model.response.ExpireDateModel;
import com.pelridor.mahartv.downloadmanager.CustomMission;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.features.service.AlarmService;
import com.pelridor.mahartv.utils.Global;
import com.pelridor.mahartv.utils.alarm.AlarmHelper;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Background jobs: the rental-expiry alarm and the notification it raises, and the usage log queue. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    @ClassRule
    public static final ApiRule api = new ApiRule();

    @Test
    public void paidRentalWarnsTwoDaysBeforeExpiryWithAVisibleNotification() {
        Application app = RuntimeEnvironment.getApplication();
        CustomMission rental = new CustomMission("http://127.0.0.1/night-market.mp4", "6", "ညဈေး",
                "http://127.0.0.1/6.jpg", "20/3/2030 10:00:00", "paid");
        // As a paid download does (PaymentDiallog.saveDate, then AlarmHelper.setAlarm).
        Hawk.put("asdf1234", new ArrayList<>(List.of(new ExpireDateModel("6", "20/3/2030 10:00:00", true, true))));
        new AlarmHelper(app).setAlarm("20/3/2030 10:00:00", rental, true);

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        Calendar warn = Calendar.getInstance();
        warn.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(2030, warn.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, warn.get(Calendar.MONTH));
        assertEquals(18, warn.get(Calendar.DAY_OF_MONTH));
        assertEquals(9, warn.get(Calendar.HOUR_OF_DAY));

        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        new AlarmService().onReceive(app, fired);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(6);
        assertEquals(app.getString(R.string.expire_notify_eng), shadowOf(shown).getContentText().toString());
        assertNotNull("Android 8+ shows a notification only on a channel that exists",
                manager.getNotificationChannel(shown.getChannelId()));
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        List<ExpireDateModel> saved = Hawk.get("asdf1234");
        assertFalse(saved.get(0).getNeedToAlarm());
    }

    @Test
    public void freeDownloadIsRemindedFiveDaysLaterAtNine() {
        Application app = RuntimeEnvironment.getApplication();
        CustomMission free = new CustomMission("http://127.0.0.1/free.mp4", "7", "Free",
                "http://127.0.0.1/7.jpg", "20/3/2030 10:00:00", "free");
        new AlarmHelper(app).setAlarm("20/3/2030 10:00:00", free, false);

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Calendar remind = Calendar.getInstance();
        remind.setTimeInMillis(shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs());
        assertEquals(25, remind.get(Calendar.DAY_OF_MONTH));
        assertEquals(9, remind.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void usageLogQueueKeepsSendingAfterItsFirstEntry() {
        Application app = RuntimeEnvironment.getApplication();
        LogPresenter logPresenter = new LogPresenter(App.get(app).getComponent().apiManager());
        PreferencesHelper preferences = new PreferencesHelper(app);
        int sent = api.store().logs.size();
        for (String event : List.of("first", "second")) {
            JsonObject log = new JsonObject();
            log.addProperty("event", event);
            logPresenter.log(log, preferences);
            // sent and its answer taken off the app's queue
            ApiRule.waitFor(() -> Global.INSTANCE.getLogQueue().isEmpty());
        }
        assertEquals(sent + 2, api.store().logs.size());
        assertEquals("second", api.store().logs.get(sent + 1).get("event").getAsString());
    }
}
