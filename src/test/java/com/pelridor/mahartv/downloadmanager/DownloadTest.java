/*
 * Robolectric tests drive the download flow end to end against the stub API. Each case signs in,
 * opens a movie or series page, picks a quality in a MaterialDialog and confirms. It then waits
 * for the file under DownloadHelper's base path, and opens HomeActivity with the "has_d" extra to
 * reach the downloads list (fragment tag "3"). Checks read files, the RxDownload mission database,
 * the Store's server-side download records, notifications, alarms, dialogs and toasts. Store
 * users, RxDownload.INSTANCE and Global are shared across cases, so changes to users are undone in
 * finally blocks, and every Home screen built is destroyed after each case.
 */
package com.pelridor.mahartv.downloadmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.pelridor.mahartv.ApiRule;
import com.pelridor.mahartv.R;
import com.pelridor.mahartv.SignIn;
import com.pelridor.mahartv.apistub.Store;
import com.pelridor.mahartv.features.Player.PlayerActivity;
import com.pelridor.mahartv.features.details.MovieDetails;
import com.pelridor.mahartv.features.home.HomeActivity;
import com.pelridor.mahartv.features.seriesdetail.SeriesDetailActivity;
import com.pelridor.mahartv.features.service.AlarmService;
import com.pelridor.mahartv.utils.DateUtils;
import com.pelridor.mahartv.utils.ErrorMessageUtils;
import com.pelridor.mahartv.utils.Global;
import com.pelridor.mahartv.utils.MMConvertUtils;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.Predicate;

import zlc.season.rxdownload3.RxDownload;

/** Downloads and offline play: from a movie's page to the downloads list and the offline player. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * One stub server for the whole class; its Store holds users, rentals, download records and
     * operator networks that cases edit.
     */
    @ClassRule
    public static final ApiRule api = new ApiRule();

    /**
     * Used as the content id on the details intent, the mission id, the base-path key and the
     * server record's content_id.
     */
    private static final String FREE_ID = "1";
    private static final String FREE_TITLE = "The River Road";
    /**
     * Burmese title; MMConvertUtils.convertLanguage picks it or FREE_TITLE according to the app's
     * language, so expected titles go through the same call.
     */
    private static final String FREE_TITLE_MY = "မြစ်ကမ်းလမ်း";
    /**
     * Written both as the emulated ANDROID_ID in signIn and as device_id in registerOnServer, so
     * records made by the test match this device.
     */
    private static final String DEVICE = "device-1";
    /** The user of the tests that need the server's download records to themselves. */
    private static final String SECOND = "second@example.com";
    private static final String SECOND_PASSWORD = "second123";

    /**
     * Free movie downloaded from its page ends with a file, a mission dated today and a titled row
     * in the downloads list.
     */
    @Test
    public void freeMovieDownloadsFromDetailsAndShowsInDownloads() {
        Intent toList = downloadFreeMovie();
        File file = downloadedFile();
        // A length above 32 bytes is what every case here takes as a finished download; the
        // offline-player case shows the stored file carries 32 bytes beyond what is played.
        assertTrue(file.length() > 32);
        assertEquals("has_download", toList.getStringExtra("has_d"));
        // A free title has no end date: the server sends none, and the mission keeps the day of the download.
        assertEquals(new DateUtils().paymentCurrentDate(), missionDate());

        // The intent returned by the details page is the one that opens the downloads screen.
        RecyclerView list = openDownloads(toList);
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title_tv);
        assertEquals(new MMConvertUtils(list.getContext()).convertLanguage(FREE_TITLE_MY, FREE_TITLE), title.getText().toString());
    }

    @Test
    public void subscriberWithNoEndDateKeepsTheDayOfTheDownload() {
        // The Store user is shared with later cases, so the flag is reset in finally even if the
        // download fails.
        Store.User user = api.store().userByEmail("viewer@example.com");
        user.subscribeActive = "Yes";
        try {
            downloadFreeMovie();
            assertEquals(new DateUtils().paymentCurrentDate(), missionDate());
        } finally {
            user.subscribeActive = "No";
        }
    }

    /**
     * Reads every mission from the RxDownload singleton and returns the date of the one whose
     * CustomMission id is FREE_ID; get() throws if no such mission exists.
     */
    private static String missionDate() {
        return RxDownload.INSTANCE.getAllMission().blockingGet().stream()
                .filter(m -> FREE_ID.equals(((CustomMission) m).getId())).map(m -> ((CustomMission) m).getDate()).findFirst().get();
    }

    @Test
    public void deletingADownloadRemovesFileMissionAndServerRecord() {
        // Downloads, then checks the server record exists before deleting, so the later wait
        // proves the delete removed it.
        RecyclerView list = openDownloads(downloadFreeMovie());
        assertTrue(serverHasDownload());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_iv).performClick();
        NotificationManager notifications = list.getContext().getSystemService(NotificationManager.class);
        // All four effects of a delete are awaited together: local file, server record, stored
        // mission and any notification.
        ApiRule.waitFor(() -> !downloadedFile().exists() && !serverHasDownload()
                && RxDownload.INSTANCE.getAllMission().blockingGet().stream()
                .noneMatch(m -> FREE_ID.equals(((CustomMission) m).getId()))
                && shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void downloadsOnThisDeviceAreReportedToTheServer() {
        Intent toList = downloadFreeMovie();
        // Wipes the record the download created, so the list screen can only satisfy the next wait
        // by reporting the download again.
        api.store().userByEmail("viewer@example.com").downloads.clear();
        RecyclerView list = openDownloads(toList);
        ApiRule.waitFor(DownloadTest::serverHasDownload);
        // the mission finishes here, not in the next test
        ApiRule.waitFor(() -> text(list.getContext(), R.string.play_mm, R.string.play_en).contentEquals(((TextView) list
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.action_btn)).getText()));
    }

    /**
     * Looks only at the first test user's records, matching content_id against FREE_ID as a
     * number.
     */
    private static boolean serverHasDownload() {
        return api.store().userByEmail("viewer@example.com").downloads.stream()
                .anyMatch(d -> d.get("content_id").getAsInt() == Integer.parseInt(FREE_ID));
    }

    /**
     * A download whose stored date has passed shows as expired; playing it asks to rent again, and
     * agreeing reopens the details page and removes the old file and record.
     */
    @Test
    public void expiredDownloadIsRentedAgainFromItsPage() {
        Intent toList = downloadFreeMovie();
        // The rental ended a minute ago: the stored mission's date (kept as the app writes it) lies behind now.
        setMissionDate(new SimpleDateFormat("dd/M/yyyy HH:mm:ss", Locale.ENGLISH).format(new Date(System.currentTimeMillis() - 60_000)));
        // Built through home() so it is destroyed after the case.
        HomeActivity home = home(toList);
        RecyclerView list = downloads(home);
        // The row's action reads Play once the mission is loaded; only then is its status checked.
        ApiRule.waitFor(() -> text(home, R.string.play_mm, R.string.play_en).contentEquals(((TextView) list.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.action_btn)).getText()));
        assertEquals(text(home, R.string.expire_mm, R.string.expire_video_eng),
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.status_tv)).getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.action_btn).performClick();
        // Tapping Play on an expired row shows the rent-again question instead of starting the
        // player.
        MaterialDialog rent = shown(saying(text(home, R.string.rent_again_message_my, R.string.rent_again_message_en)));
        // Nothing is started until the user agrees.
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        // Agreeing opens MovieDetails for the same id and, in the background, deletes the file and
        // server record.
        rent.getActionButton(DialogAction.POSITIVE).performClick();
        Intent toDetails = shadowOf(home).getNextStartedActivity();
        assertEquals(MovieDetails.class.getName(), toDetails.getComponent().getClassName());
        assertEquals(FREE_ID, toDetails.getStringExtra("id"));
        ApiRule.waitFor(() -> !downloadedFile().exists() && !serverHasDownload());
    }

    @Test
    public void freeDownloadDatedInAOneDigitMonthCountsUntilTheEndOfThatDay() {
        Intent toList = downloadFreeMovie();
        // A free title's mission keeps the day alone, "dd/M/yyyy": 9 characters in January, whatever today's month.
        String day = "01/1/" + (LocalDate.now().getYear() + 1);
        // Stored without a time, for example "01/1/" followed by next year; the list should count
        // it as lasting to 23:59:59 of that day.
        setMissionDate(day);
        HomeActivity home = home(toList);
        RecyclerView list = downloads(home);
        ApiRule.waitFor(() -> text(home, R.string.play_mm, R.string.play_en).contentEquals(((TextView) list.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.action_btn)).getText()));
        // The expected status is what DateUtils computes for a mission whose date is that same day
        // with " 23:59:59" appended.
        CustomMission endOfDay = new CustomMission("", FREE_ID, FREE_TITLE, "", day + " 23:59:59", "free");
        assertEquals(new DateUtils().calculateExpireDate(endOfDay, home),
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.status_tv)).getText().toString());
    }

    /**
     * Writes straight to the app's RxDownload.db; the UPDATE has no WHERE, so every mission row
     * gets the date.
     */
    private static void setMissionDate(String date) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("RxDownload.db").getPath(),
                null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("UPDATE missions SET date = ?", new Object[]{date});
        db.close();
    }

    @Test
    public void onMobileDataAFreeUserIsWarnedBeforeDownloading() {
        signIn();
        // Reports a connected mobile (not Wi-Fi) network, the case in which the download asks for
        // confirmation.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
                        NetworkInfo.State.CONNECTED));
        MovieDetails details = openDetailsAndChooseQuality();
        shown(saying(text(details, R.string.download_request_mm, R.string.download_request_eng)));
    }

    @Test
    public void withWifiOnlyOnMobileDataTheDownloadIsRefused() {
        signIn();
        // Turns on the Wi-Fi-only download setting in Hawk before choosing the quality.
        Hawk.put("download_wifi", true);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
                        NetworkInfo.State.CONNECTED));
        MovieDetails details = openDetailsAndChooseQuality();
        shown(saying(text(details, R.string.download_wifi_mm, R.string.download_wifi_en)));
        // The refusal replaces the mobile-data warning; both dialogs must not appear.
        assertNull(find(saying(text(details, R.string.download_request_mm, R.string.download_request_eng))));
    }

    @Test
    public void boughtMovieDownloadsOnceRented() {
        signIn();
        // Rental of content 5 ending at 23:59:59 on 31 December 2099, letting the paid title
        // download.
        api.store().userByEmail("viewer@example.com").rentals.add(new Store.Rental(5, 0, 0, "2099-12-31 23:59:59"));
        MovieDetails details = openDetailsAndChooseQuality("5", "Golden Hour");
        shown(DownloadTest::asking).getActionButton(DialogAction.POSITIVE).performClick();
        // Stored under the base path for "5", named by the English title.
        File file = new File(new DownloadHelper(details).getBasePath("5"), "Golden Hour");
        ApiRule.waitFor(() -> file.length() > 32);
        // The rental's end is two days off by then: the expiry notice is due at 9:00 that day.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(details.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // Converts the alarm trigger in local time: with the rental ending on 31 December, the
        // alarm is expected on 29 December at hour 9.
        Calendar due = Calendar.getInstance();
        due.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(List.of(2099, Calendar.DECEMBER, 29, 9), List.of(due.get(Calendar.YEAR), due.get(Calendar.MONTH),
                due.get(Calendar.DAY_OF_MONTH), due.get(Calendar.HOUR_OF_DAY)));
        // The alarm's PendingIntent targets AlarmService.
        assertEquals(AlarmService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // The shadow only records the alarm, so its saved intent is delivered to the receiver by
        // hand.
        new AlarmService().onReceive(details, shadowOf(alarm.operation).getSavedIntent());
        NotificationManager manager = details.getSystemService(NotificationManager.class);
        // The notification is posted under id 5, the same number as the content id.
        Notification shown = shadowOf(manager).getNotification(5);
        assertEquals(details.getString(R.string.expire_notify_eng), shadowOf(shown).getContentText().toString());
        assertNotNull("Android 8+ shows a notification only on a channel that exists",
                manager.getNotificationChannel(shown.getChannelId()));
    }

    /**
     * Resolves the Burmese or English resource the same way the app does, so expectations hold in
     * either language.
     */
    private static String text(android.content.Context context, int mm, int en) {
        return new MMConvertUtils(context).convertLanguage(context.getString(mm), context.getString(en));
    }

    @Test
    public void downloadedMoviePlaysOfflineWithoutItsHeader() {
        HomeActivity home = home(downloadFreeMovie());
        RecyclerView list = downloads(home);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.action_btn).performClick();
        Intent toPlayer = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), toPlayer.getComponent().getClassName());

        // Starting the player from the captured intent lets the offline copy be made.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, toPlayer).setup().get();
        // The playable copy is written to the temp path as "<id>.mp4".
        File temp = new File(new DownloadHelper(player).getTempPath(), FREE_ID + ".mp4");
        // Expected to be exactly 32 bytes shorter than the stored download, the header the case
        // name refers to.
        long expected = downloadedFile().length() - 32;
        ApiRule.waitFor(() -> temp.length() == expected);
        // Closing leaves no playable copy behind.
        player.findViewById(R.id.close_iv).performClick();
        ApiRule.waitFor(() -> !temp.exists() && player.isFinishing());
        // The stored download survives; only the temporary copy goes.
        assertTrue(downloadedFile().exists());
    }

    @Test
    public void downloadNotificationFollowsTheMissionAndOpensTheDownloads() {
        downloadFreeMovie();
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Waits for the notification to reach its completed text, then reads that one
        // notification's title, channel and tap target.
        ApiRule.waitFor(() -> shadowOf(manager).getAllNotifications().stream()
                .anyMatch(n -> "download complete".contentEquals(shadowOf(n).getContentText())));
        Notification done = shadowOf(manager).getAllNotifications().stream()
                .filter(n -> "download complete".contentEquals(shadowOf(n).getContentText())).findFirst().get();
        assertEquals(FREE_TITLE, shadowOf(done).getContentTitle().toString());
        assertNotNull(manager.getNotificationChannel(done.getChannelId()));
        // Tapping it opens HomeActivity with the same "has_d" extra the downloads screen is opened
        // with.
        Intent open = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("has_download", open.getStringExtra("has_d"));
    }

    @Test
    public void freeEpisodeDownloadsFromTheSeriesPageAndIsListedOnce() {
        downloadFreeEpisode();
        // The server record for the second user carries episode 301.
        assertTrue(api.store().userByEmail(SECOND).downloads.stream().anyMatch(d -> d.get("episode_id").getAsInt() == 301));
        RecyclerView list = openDownloads(toDownloads());
        // Only one row, even though the episode was downloaded and recorded on the server.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void deletingAnEpisodeLeavesTheOtherDownloads() {
        downloadFreeEpisode();
        // Adds a record for the free movie, so the list holds the episode and the movie.
        registerOnServer(FREE_ID);
        RecyclerView list = openDownloads(toDownloads());
        ApiRule.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Row 0 is the episode, as the remaining record checked below is the movie.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_iv).performClick();
        ApiRule.waitFor(() -> !episodeFile().exists() && api.store().userByEmail(SECOND).downloads.size() == 1);
        assertEquals(Integer.parseInt(FREE_ID), api.store().userByEmail(SECOND).downloads.get(0).get("content_id").getAsInt());
    }

    @Test
    public void withTheServerGoneDeletingADownloadStopsLoadingAndShowsTheServerError() throws Exception {
        downloadFreeEpisode();
        registerOnServer(FREE_ID);
        RecyclerView list = openDownloads(toDownloads());
        // The progress bar lives beside the list in its parent view.
        View progress = ((View) list.getParent()).findViewById(R.id.progress_bar);
        // Waits for the first load to finish so the later GONE state reflects the failed delete,
        // not the initial fetch.
        ApiRule.waitFor(() -> list.getAdapter().getItemCount() == 2 && progress.getVisibility() == View.GONE);
        // The server goes down only after the list has loaded, so only the delete request fails.
        api.after();
        try {
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_iv).performClick();
            // ToastUtils shows its text in a view of its own.
            ApiRule.waitFor(() -> progress.getVisibility() == View.GONE && ShadowToast.getLatestToast() != null
                    && ErrorMessageUtils.getErrorMessage("server_error", list.getContext()).contentEquals(((TextView) ShadowToast
                    .getLatestToast().getView().findViewById(android.R.id.message)).getText()));
        } finally {
            // Restores the class rule for later cases.
            api.before();
        }
    }

    /** Signs in as the second user and downloads the series' free first episode from its row. */
    private void downloadFreeEpisode() {
        // Starts with no server records for the second user.
        signInSecond();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeriesDetailActivity.class)
                .putExtra("seriesId", "101").putExtra("posterPath", "");
        SeriesDetailActivity series = Robolectric.buildActivity(SeriesDetailActivity.class, intent).setup().get();
        RecyclerView episodes = series.findViewById(R.id.rv_series_episode);
        // Episode rows arrive asynchronously from the series request.
        ApiRule.waitFor(() -> episodes.findViewHolderForAdapterPosition(0) != null);
        episodes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_down_series_episode).performClick();
        chooseFirstQuality();
        // After the quality, the confirming question must be accepted before the download starts.
        shown(DownloadTest::asking).getActionButton(DialogAction.POSITIVE).performClick();
        // Waits for both the file and the server record, since the callers count rows and records
        // right after.
        ApiRule.waitFor(() -> episodeFile().length() > 32 && !api.store().userByEmail(SECOND).downloads.isEmpty());
    }

    private static File episodeFile() {
        // The base-path key names series 101 and episode 301 used above; the file is named by the
        // episode title.
        return new File(new DownloadHelper(RuntimeEnvironment.getApplication()).getBasePath("101series301"), "Family Ties Homecoming");
    }

    /**
     * A record on the server with no file on the device gives a row offering to download again;
     * tapping it fetches the file.
     */
    @Test
    public void titleRegisteredOnTheServerIsDownloadedAgainFromTheList() {
        signInSecond();
        registerOnServer(FREE_ID);
        RecyclerView list = openDownloads(toDownloads());
        TextView action = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.action_btn);
        assertEquals(text(list.getContext(), R.string.download_again_btn_mm, R.string.download_again_btn_en), action.getText().toString());
        action.performClick();
        // This file is named by the id, not by the title as in downloadFreeMovie.
        File file = new File(new DownloadHelper(list.getContext()).getBasePath(FREE_ID), FREE_ID);
        ApiRule.waitFor(() -> file.length() > 32);
    }

    @Test
    public void offlineTheListComesFromTheLastFetch() {
        signInSecond();
        registerOnServer(FREE_ID);
        Intent toList = toDownloads();
        // The first opening fetches the list while online.
        openDownloads(toList);
        // A null active network makes the device offline; the server records are cleared as well,
        // so the second opening can only use what was kept from the first fetch.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        api.store().userByEmail(SECOND).downloads.clear();

        RecyclerView list = openDownloads(toList);
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title_tv);
        assertEquals(new MMConvertUtils(list.getContext()).convertLanguage(FREE_TITLE_MY, FREE_TITLE), title.getText().toString());
    }

    @Test
    public void fileRemovedBehindTheAppsBackIsDownloadedAgain() {
        Intent toList = downloadFreeMovie();
        // Deletes the file outside the app while the mission still exists.
        assertTrue(downloadedFile().delete());
        RecyclerView list = openDownloads(toList);
        TextView action = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.action_btn);
        // The row offers Resume for a mission whose file is gone, and tapping it downloads the
        // file again.
        ApiRule.waitFor(() -> text(list.getContext(), R.string.resume_mm, R.string.resume_en).contentEquals(action.getText()));
        action.performClick();
        ApiRule.waitFor(() -> downloadedFile().length() > 32);
    }

    @Test
    public void nightPackUserOffTheMptNetworkIsStoppedBeforeChoosingAQuality() {
        // Plan that depends on the mobile operator; reset in finally because the Store user is
        // shared.
        api.store().userByEmail(SECOND).userType = "Night Pack User";
        try {
            signIn(SECOND, SECOND_PASSWORD);
            MovieDetails details = openDetails(FREE_ID, FREE_TITLE);
            // The check runs on tapping download, before any quality dialog appears.
            details.findViewById(R.id.down_img).performClick();
            shown(saying(new MMConvertUtils(details).convertLanguage("သင်၏ မိုဘိုင်းဒေတာသည် MPT ကွန်ရက် မဟုတ်ပါ။",
                    "Your mobile data is not MPT network")));
        } finally {
            api.store().userByEmail(SECOND).userType = "Free User";
        }
    }

    @Test
    public void nightPackUserOnTheMptNetworkChoosesAQuality() {
        downloadOverOperatorNetwork("MPT", user -> user.userType = "Night Pack User");
    }

    @Test
    public void anadaCouponUserOnTheAnadaNetworkChoosesAQuality() {
        downloadOverOperatorNetwork("Anada", user -> user.paymentType = "Anada Coupon Payment");
    }

    /** With this machine's address on the operator's network, the user's plan lets the download go on to the qualities. */
    private void downloadOverOperatorNetwork(String network, Consumer<Store.User> plan) {
        // plan changes the shared user, and the finally block resets both fields it may touch.
        Store.User user = api.store().userByEmail(SECOND);
        plan.accept(user);
        api.store().operatorNetworks.add(new Store.OperatorNetwork("127.0.0.1", "09420000002", network));
        try {
            signIn(SECOND, SECOND_PASSWORD);
            openDetails(FREE_ID, FREE_TITLE).findViewById(R.id.down_img).performClick();
            // Reaching the quality list proves the plan check passed.
            shown(d -> d.getRecyclerView() != null);
        } finally {
            // Every operator network entry is removed, not just the one added here.
            api.store().operatorNetworks.clear();
            user.userType = "Free User";
            user.paymentType = "";
        }
    }

    @Test
    public void qualityListHoldsTheTitlesOwnQualities() {
        signIn();
        openDetails("3", "Bagan at Dawn").findViewById(R.id.down_img).performClick();
        // Title 3 has two qualities, so the dialog must list two rows.
        assertEquals(2, shown(d -> d.getRecyclerView() != null).getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void downloadsScreenLearnsThatThisIsNotTheMptNetwork() {
        // Set to true first, so the later false can only come from the downloads screen.
        Global.INSTANCE.setMptNetwork(true);
        signInSecond();
        home(toDownloads());
        // What the MPT payment later goes by (web page on MPT data, SMS code elsewhere).
        ApiRule.waitFor(() -> !Global.INSTANCE.isMptNetwork());
        // The stored message joins the Burmese and English texts with "/sp/".
        assertEquals("သင်၏ မိုဘိုင်းဒေတာသည် MPT ကွန်ရက် မဟုတ်ပါ။/sp/Your mobile data is not MPT network", Global.INSTANCE.getMptMessage());
    }

    /** The server's record of a download of this content on this device (as another session of the app left it). */
    private static void registerOnServer(String contentId) {
        // Fixed record values; only content_id varies, and series, episode and hd are zero for a
        // movie.
        JsonObject download = new JsonObject();
        download.addProperty("id", 9000);
        download.addProperty("device_id", DEVICE);
        download.addProperty("content_id", Integer.parseInt(contentId));
        download.addProperty("series_id", 0);
        download.addProperty("episode_id", 0);
        download.addProperty("hd", 0);
        // Added to the second user, the one whose records signInSecond clears.
        api.store().userByEmail(SECOND).downloads.add(download);
    }

    private File downloadedFile() {
        // Where the free movie lands: base path for FREE_ID, named by its English title.
        return new File(new DownloadHelper(RuntimeEnvironment.getApplication()).getBasePath(FREE_ID), FREE_TITLE);
    }

    /** Signs in, downloads the free movie from its page and returns the intent of "watch in downloads". */
    private Intent downloadFreeMovie() {
        signIn();
        MovieDetails details = openDetailsAndChooseQuality();
        // Confirms the question after the quality; the download then runs in the background.
        shown(DownloadTest::asking).getActionButton(DialogAction.POSITIVE).performClick();
        ApiRule.waitFor(() -> downloadedFile().length() > 32);
        // Once finished, the page shows the download message; its positive button starts the Home
        // intent returned below.
        shown(saying(text(details, R.string.download_message, R.string.download_message_en)))
                .getActionButton(DialogAction.POSITIVE).performClick();
        return shadowOf(details).getNextStartedActivity();
    }

    /** Opens the free movie's page, taps download and picks the first quality. */
    private MovieDetails openDetailsAndChooseQuality() {
        return openDetailsAndChooseQuality(FREE_ID, FREE_TITLE);
    }

    private MovieDetails openDetailsAndChooseQuality(String id, String titleEn) {
        // Details must finish loading before the download icon is tapped.
        MovieDetails details = openDetails(id, titleEn);
        details.findViewById(R.id.down_img).performClick();
        chooseFirstQuality();
        return details;
    }

    private static MovieDetails openDetails(String id, String titleEn) {
        // No component on the intent; buildActivity supplies MovieDetails.
        MovieDetails details = Robolectric.buildActivity(MovieDetails.class,
                new Intent().putExtra("id", id)).setup().get();
        // The English title appears once the details request has answered.
        ApiRule.waitFor(() -> titleEn.contentEquals(((TextView) details.findViewById(R.id.movie_title)).getText()));
        return details;
    }

    /** Picks the first entry of the quality dialog. */
    private static void chooseFirstQuality() {
        // The quality dialog is the one with a RecyclerView; question and message dialogs have
        // none.
        MaterialDialog quality = shown(d -> d.getRecyclerView() != null);
        // Robolectric does not lay out the dialog's list by itself, so without measure and layout
        // no view holder exists for position 0.
        quality.getRecyclerView().measure(0, 0);
        quality.getRecyclerView().layout(0, 0, 1000, 1000);
        quality.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    /** The newest dialog on screen that matches, once there is one (the progress dialogs come and go meanwhile). */
    private static MaterialDialog shown(Predicate<MaterialDialog> match) {
        // find is called again after the wait; a matching dialog dismissed in between would make
        // this return null.
        ApiRule.waitFor(() -> find(match) != null);
        return find(match);
    }

    private static MaterialDialog find(Predicate<MaterialDialog> match) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks from the newest dialog back, skipping dialogs no longer showing, because the
        // shadow keeps dismissed ones in its list.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i) instanceof MaterialDialog && dialogs.get(i).isShowing() && match.test((MaterialDialog) dialogs.get(i))) {
                return (MaterialDialog) dialogs.get(i);
            }
        }
        return null;
    }

    private static Predicate<MaterialDialog> saying(String text) {
        // Dialogs without a content view, such as the quality list, never match.
        return d -> d.getContentView() != null && text.contentEquals(d.getContentView().getText());
    }

    /** A question with a button to go on (the quality list and the progress dialogs have none). */
    private static boolean asking(MaterialDialog dialog) {
        return dialog.getActionButton(DialogAction.POSITIVE).getVisibility() == android.view.View.VISIBLE;
    }

    /** The Home screens a case opens; they close when it ends, so that no late answer reaches them in the next case. */
    private final List<ActivityController<HomeActivity>> homes = new ArrayList<>();

    @After
    public void closeHomes() {
        // Takes each Home screen through pause, stop and destroy, in that order.
        homes.forEach(home -> home.pause().stop().destroy());
    }

    private HomeActivity home(Intent intent) {
        // Registers the controller before returning its activity so closeHomes can tear it down.
        homes.add(Robolectric.buildActivity(HomeActivity.class, intent).setup());
        return homes.get(homes.size() - 1).get();
    }

    private RecyclerView openDownloads(Intent toList) {
        return downloads(home(toList));
    }

    /** The list of the downloads screen, once its first row is laid out. */
    private RecyclerView downloads(HomeActivity home) {
        // Each attempt lays the list out again, since rows bound after the last layout have no
        // view holder until then.
        ApiRule.waitFor(() -> {
            RecyclerView rv = list(home);
            // False while the fragment, its view, its adapter or any row is missing.
            if (rv == null || rv.getAdapter() == null || rv.getAdapter().getItemCount() == 0) return false;
            rv.measure(0, 0);
            rv.layout(0, 0, 1000, 2000);
            return rv.findViewHolderForAdapterPosition(0) != null;
        });
        return list(home);
    }

    private static RecyclerView list(HomeActivity home) {
        // The downloads screen is the fragment tagged "3"; before it is created, or before its
        // view exists, this returns null.
        androidx.fragment.app.Fragment f = home.getSupportFragmentManager().findFragmentByTag("3");
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.recycler_view);
    }

    private void signIn() {
        signIn("viewer@example.com", "viewer123");
    }

    /** Signs in as the second user, with no download records on the server. */
    private static void signInSecond() {
        // Clearing first means records seen later come only from the case itself.
        api.store().userByEmail(SECOND).downloads.clear();
        signIn(SECOND, SECOND_PASSWORD);
    }

    /** The intent the app opens its downloads screen with. */
    private static Intent toDownloads() {
        // Same extra the details page and the completed-download notification use.
        return new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("has_d", "has_download");
    }

    private static void signIn(String email, String password) {
        // The device id the app reads (a device always has one; Robolectric's has none).
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, DEVICE);
        // The device id is set before the login screen runs, so the sign-in and later download
        // records carry DEVICE.
        SignIn.withLoginScreen(email, password);
    }
}
