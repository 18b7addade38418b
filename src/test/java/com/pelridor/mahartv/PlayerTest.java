/*
 * Exercises the two players under Robolectric against the stub API: the stream player started from
 * the detail screen, as a live channel or after a purchase, and the offline player on a downloaded
 * file. Tests build each activity from an intent shaped like the one the app sends, then read the
 * ExoPlayer state through the PlayerView and the stub store's counters and lists.
 * playDownloadedCopy is shared by the offline tests: it signs in, fetches the stub's MP4 into the
 * download folder for content 1 and starts the offline player on that folder. The night pack tests
 * change user 1 in the store and put it back in finally blocks.
 */
package com.pelridor.mahartv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelridor.mahartv.apistub.Store;
import com.pelridor.mahartv.downloadmanager.DownloadHelper;
import com.pelridor.mahartv.features.Player.PlayerActivity;
import com.pelridor.mahartv.features.Player.UrlPlayerActivity;
import com.pelridor.mahartv.features.details.MovieDetails;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The stream player (UrlPlayerActivity), started by the detail screen, the live list and a purchase, and the offline
 * player (PlayerActivity) on a downloaded copy.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @ClassRule
    public static final ApiRule api = new ApiRule();

    @Test
    public void freeMovieFromDetailsPlaysItsStreamWithTitle() {
        // Opens the details of movie 1 as the viewer; tapping stream and confirming yields the
        // intent the details screen starts.
        MovieDetails details = MovieDetailsTest.open("viewer@example.com", "viewer123", 1);
        details.findViewById(R.id.stramming_btn).performClick();
        Intent play = MovieDetailsTest.confirmStreaming(details);

        UrlPlayerActivity player = Robolectric.buildActivity(UrlPlayerActivity.class, play).setup().get();
        Player exo = ((PlayerView) player.findViewById(R.id.video_view)).getPlayer();
        // Right after setup the player is buffering the stub's medium HLS playlist for c1;
        // startsWith allows anything after that path.
        assertEquals(Player.STATE_BUFFERING, exo.getPlaybackState());
        assertTrue(exo.getCurrentMediaItem().playbackProperties.uri.toString()
                .startsWith(api.store().base + "media/hls/c1/medium.m3u8"));
        assertEquals("The River Road", ((TextView) player.findViewById(R.id.movie_name_tv)).getText().toString());
        // The controls must be showing as soon as playback starts.
        assertTrue(((PlayerView) player.findViewById(R.id.video_view)).isControllerVisible());
    }

    @Test
    public void liveChannelPlaysAndIsCounted() {
        // Only sign-in is needed, as the live intent carries the URL itself and no details screen
        // is involved.
        SignIn.withLoginScreen();
        String live = api.store().base + "media/hls/live1/medium.m3u8";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UrlPlayerActivity.class)
                .putExtra("live", true).putExtra("live_url", live);
        UrlPlayerActivity player = Robolectric.buildActivity(UrlPlayerActivity.class, intent).setup().get();
        Player exo = ((PlayerView) player.findViewById(R.id.video_view)).getPlayer();
        // Any state but idle shows the player was prepared on the live URL.
        assertNotEquals(Player.STATE_IDLE, exo.getPlaybackState());
        assertEquals(live, exo.getCurrentMediaItem().playbackProperties.uri.toString());
        // The stub counts live views; exactly one means opening the channel reported a single
        // view.
        ApiRule.waitFor(() -> api.store().counters.getOrDefault("live_view", 0) == 1);
        assertEquals(View.VISIBLE, player.findViewById(R.id.video_view).getVisibility());
    }

    @Test
    public void purchasedMovieSendsHowFarItWasWatchedOnLeaving() {
        SignIn.withLoginScreen();
        // Emptied so the first watch list entry after leaving is the one this test caused.
        api.store().users.get(1).watchList.clear();
        // As the payment screens start it once a purchase is made.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UrlPlayerActivity.class)
                .putExtra("IS_PURCHASED", true).putExtra("movie_path", api.store().base + "media/hls/c1/medium.m3u8")
                .putExtra("movie_title", "The River Road").putExtra("content_related_id", "1");
        ActivityController<UrlPlayerActivity> controller = Robolectric.buildActivity(UrlPlayerActivity.class, intent).setup();
        Player exo = ((PlayerView) controller.get().findViewById(R.id.video_view)).getPlayer();
        // A known duration means the stream has loaded before the activity is left.
        ApiRule.waitFor(() -> exo.getDuration() > 0);
        // Pausing and stopping the activity is what must send the watched position to the stub.
        controller.pause().stop();
        ApiRule.waitFor(() -> !api.store().users.get(1).watchList.isEmpty());
        JsonObject watched = api.store().users.get(1).watchList.get(0);
        assertEquals(1, watched.get("content_id").getAsInt());
        // The entry names content 1 and a duration in hours, minutes and seconds, here "00:00:02".
        assertEquals("00:00:02", watched.get("duration").getAsString());
    }

    @Test
    public void anotherStreamConfirmedWhilePlayingStartsFromItsBeginning() {
        SignIn.withLoginScreen();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UrlPlayerActivity.class)
                .putExtra("movie_path", api.store().base + "media/hls/c1/medium.m3u8").putExtra("movie_title", "The River Road");
        UrlPlayerActivity player = Robolectric.buildActivity(UrlPlayerActivity.class, intent).setup().get();
        PlayerView view = player.findViewById(R.id.video_view);
        // Seeking is only meaningful once the stream has loaded and has a duration.
        ApiRule.waitFor(() -> view.getPlayer().getDuration() > 0);
        // Moving to 1.5 s gives a non-zero position that the next stream must not inherit.
        view.getPlayer().seekTo(1500);
        String next = api.store().base + "media/hls/c2/medium.m3u8";
        // Shows the stream confirmation on the running player as if a second stream were chosen;
        // its positive button switches to that stream.
        new DialogUtils().firstStreammingMessage(player, next);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(next, view.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
        // The new stream must start at position 0, not at the 1500 ms reached on the old one.
        assertEquals(0, view.getPlayer().getCurrentPosition());
    }

    @Test
    public void offlinePlayerShowsTheUserNumberAndOffersToResumeWhereItPaused() throws Exception {
        ActivityController<PlayerActivity> controller = playDownloadedCopy();
        PlayerActivity player = controller.get();
        // The number shown over the video must be user 1's userNo from the stub.
        assertEquals(api.store().users.get(1).userNo, ((TextView) player.findViewById(R.id.random_iv)).getText().toString());

        ((PlayerView) player.findViewById(R.id.video_view)).getPlayer().seekTo(5000);
        // Seeking to 5 s and then pausing and resuming must bring up the resume question.
        controller.pause().resume();
        ApiRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog resume = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to resume?", resume.getContentView().getText().toString());
        resume.getActionButton(DialogAction.POSITIVE).performClick();
        // Accepting the resume must put the player back at 5000 ms.
        assertEquals(5000, ((PlayerView) player.findViewById(R.id.video_view)).getPlayer().getCurrentPosition());
    }

    @Test
    public void leavingTheOfflinePlayerSetsAReminderForTheMovie() throws Exception {
        PlayerActivity player = playDownloadedCopy().get();
        // The player is left with two back presses, after which a reminder alarm must have been
        // scheduled.
        player.onBackPressed();
        player.onBackPressed();
        AlarmManager alarms = (AlarmManager) player.getSystemService(Context.ALARM_SERVICE);
        // Picks the scheduled alarm whose noti_extra JSON has alarmType 2; if there is none the
        // test fails with an AssertionError.
        ShadowAlarmManager.ScheduledAlarm reminder = shadowOf(alarms).getScheduledAlarms().stream()
                .filter(a -> reminder(a).has("alarmType") && reminder(a).get("alarmType").getAsInt() == 2).findFirst().orElseThrow(AssertionError::new);
        // The reminder must be due more than 23 hours ahead, that is 23 × 3,600,000 = 82,800,000
        // ms after now.
        assertTrue(reminder.getTriggerAtMs() > System.currentTimeMillis() + 23 * 3600_000L);
        assertEquals("The River Road", reminder(reminder).get("title").getAsString());
    }

    /**
     * Reads the noti_extra string of the alarm's pending intent as JSON; an alarm without it
     * yields an empty object, so has() returns false instead of throwing.
     */
    private static JsonObject reminder(ShadowAlarmManager.ScheduledAlarm alarm) {
        String extra = shadowOf(alarm.operation).getSavedIntent().getStringExtra("noti_extra");
        return extra == null ? new JsonObject() : new Gson().fromJson(extra, JsonObject.class);
    }

    @Test
    public void nightPackUserOffTheMptNetworkIsStoppedWithTheServersMessage() throws Exception {
        Store.User user = api.store().users.get(1);
        // A night pack user with an active subscription; this test adds no operator network entry.
        user.userType = "Night Pack User";
        user.subscribeActive = "Yes";
        try {
            PlayerActivity player = playDownloadedCopy().get();
            // The connectivity broadcast must end in a dialog with the stub's not-MPT message and
            // an idle player.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
            ApiRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                    && "Your mobile data is not MPT network".equals(String.valueOf(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText())));
            assertEquals(Player.STATE_IDLE, ((PlayerView) player.findViewById(R.id.video_view)).getPlayer().getPlaybackState());
        } finally {
            // The rule and its store are static, so user 1 is put back even when an assertion
            // fails, keeping later tests on a free user.
            user.userType = "Free User";
            user.subscribeActive = "No";
        }
    }

    @Test
    public void nightPackUserOnTheMptNetworkGoesOnPlaying() throws Exception {
        Store.User user = api.store().users.get(1);
        user.userType = "Night Pack User";
        user.subscribeActive = "Yes";
        // Adds an operator network entry for the loopback address with operator "MPT" to the stub.
        api.store().operatorNetworks.add(new Store.OperatorNetwork("127.0.0.1", "09420000001", "MPT"));
        try {
            PlayerActivity player = playDownloadedCopy().get();
            // Counter read before the broadcast, so the wait sees a new check rather than one made
            // during setup.
            int checks = api.store().counters.getOrDefault("mpt_check", 0);
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
            ApiRule.waitFor(() -> api.store().counters.getOrDefault("mpt_check", 0) > checks);
            // A further second of wall-clock time lets any late dialog or finish happen before
            // asserting there was none.
            long settled = System.currentTimeMillis() + 1000;
            ApiRule.waitFor(() -> System.currentTimeMillis() > settled);
            assertFalse(ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
            assertFalse(player.isFinishing());
        } finally {
            // Clears the entry so later tests see no operator networks.
            api.store().operatorNetworks.clear();
            user.userType = "Free User";
            user.subscribeActive = "No";
        }
    }

    /** Signs in and opens the offline player on a downloaded copy of The River Road, as the download list opens it. */
    private static ActivityController<PlayerActivity> playDownloadedCopy() throws Exception {
        SignIn.withLoginScreen();
        // The folder the download helper uses for content id "1", created if it is missing.
        File dir = new File(new DownloadHelper(RuntimeEnvironment.getApplication()).getBasePath("1"));
        assertTrue(dir.isDirectory() || dir.mkdirs());
        // Fetches the stub's SD MP4 with a plain OkHttp client and saves it under the movie title
        // in that folder; movie_path then points at the folder, not the file.
        Request get = new Request.Builder().url(api.store().base + "media/dl/c1-sd.mp4").build();
        try (Response response = new OkHttpClient().newCall(get).execute()) {
            Files.write(new File(dir, "The River Road").toPath(), response.body().bytes());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("c_id", "1").putExtra("movie_path", dir.getPath()).putExtra("movie_title", "The River Road");
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup();
    }
}
