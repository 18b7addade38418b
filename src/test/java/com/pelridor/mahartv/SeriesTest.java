/*
 * Exercises SeriesDetailActivity under Robolectric against the API replacement. The open helper
 * signs a seed user in through the login screen and builds the activity from an intent that
 * carries the series id as a string. It then waits until the title is filled and the first episode
 * row is bound. Tests tap views on the screen or in episode rows found through episode, wait for
 * the screen or the store to change, and check both. In store().users, index 1 holds the user the
 * viewer credentials sign in as, and index 2 the one for the second credentials.
 */
package com.pelridor.mahartv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pelridor.mahartv.apistub.Store;
import com.pelridor.mahartv.downloadmanager.CustomMission;
import com.pelridor.mahartv.features.Player.PlayerActivity;
import com.pelridor.mahartv.features.Player.UrlPlayerActivity;
import com.pelridor.mahartv.features.seriesdetail.SeriesDetailActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import zlc.season.rxdownload3.RxDownload;

/** The series screen, opened the way the lists open it (extras "seriesId" and "posterPath"). */
@RunWith(RobolectricTestRunner.class)
public class SeriesTest {

    /**
     * The same ApiRule instance serves every test in the class.
     */
    @ClassRule
    public static final ApiRule api = new ApiRule();

    @Test
    public void showsSeriesWithItsEpisodes() {
        // Series 101 has one season of three episodes: row 0 is free and row 1 premium, which
        // later tests rely on.
        SeriesDetailActivity series = open("viewer@example.com", "viewer123", 101);
        // Only the amount is checked, whatever text surrounds it in the price field.
        assertTrue(((TextView) series.findViewById(R.id.movie_price)).getText().toString().contains("2000"));
        // One child in the season title row means one season button.
        assertEquals(1, ((android.view.ViewGroup) series.findViewById(R.id.ll_series_season_title)).getChildCount());
        RecyclerView episodes = series.findViewById(R.id.rv_series_episode);
        assertEquals(3, episodes.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, episode(series, 0).findViewById(R.id.iv_free_series_episode).getVisibility());
        assertEquals(View.VISIBLE, episode(series, 1).findViewById(R.id.iv_premium_series_episode).getVisibility());
    }

    @Test
    public void freeEpisodeStreamsInThePlayer() {
        SeriesDetailActivity series = open("viewer@example.com", "viewer123", 101);
        episode(series, 0).findViewById(R.id.iv_play_series_episode).performClick();
        // The started player intent is obtained through MovieDetailsTest.confirmStreaming, the
        // helper the movie screen's tests also use.
        Intent play = MovieDetailsTest.confirmStreaming(series);
        assertEquals(UrlPlayerActivity.class.getName(), play.getComponent().getClassName());
        // This is the HLS path of episode e301 under the API replacement's base URL. Whatever
        // follows the prefix is not checked.
        assertTrue(play.getStringExtra("movie_path").startsWith(api.store().base + "media/hls/e301/"));
        assertEquals("Family Ties Homecoming", play.getStringExtra("movie_title"));
    }

    @Test
    public void episodeNotBoughtOpensThePaymentDialog() {
        SeriesDetailActivity series = open("viewer@example.com", "viewer123", 101);
        episode(series, 1).findViewById(R.id.iv_play_series_episode).performClick();
        ApiRule.waitFor(() -> series.getSupportFragmentManager().findFragmentByTag("payment") != null);
        assertNull(shadowOf(series).getNextStartedActivity());
    }

    @Test
    public void favouriteIsAddedAndRemoved() {
        SeriesDetailActivity series = open("second@example.com", "second123", 102);
        series.findViewById(R.id.fav_save).performClick();
        // Waiting for fav_delete to show proves that the screen switched after the server
        // answered, not just that the store changed.
        ApiRule.waitFor(() -> series.findViewById(R.id.fav_delete).getVisibility() == View.VISIBLE);
        Store.User user = api.store().users.get(2);
        assertEquals(102, user.favourites.get(0).get("series_id").getAsInt());

        series.findViewById(R.id.fav_delete).performClick();
        ApiRule.waitFor(() -> series.findViewById(R.id.fav_save).getVisibility() == View.VISIBLE);
        // Removal empties the list on the server again.
        assertTrue(user.favourites.isEmpty());
    }

    @Test
    public void reactCountsTheLikeAndTakesItBack() {
        SeriesDetailActivity series = open("second@example.com", "second123", 102);
        series.findViewById(R.id.iv_reaction).performClick();
        // The counter text goes from 0 to 1 only after the server answers.
        ApiRule.waitFor(() -> "1".equals(((TextView) series.findViewById(R.id.tv_reaction)).getText().toString()));
        // Reactions are keyed by s plus the series id, so series 102 gives s102.
        assertEquals(Integer.valueOf(1), api.store().users.get(2).reactions.get("s102"));

        series.findViewById(R.id.iv_reaction).performClick();
        ApiRule.waitFor(() -> "0".equals(((TextView) series.findViewById(R.id.tv_reaction)).getText().toString()));
        // The second tap removes the key entirely rather than storing zero.
        assertNull(api.store().users.get(2).reactions.get("s102"));
    }

    @Test
    public void freeEpisodeDownloadsAfterChoosingItsQuality() {
        // A device id is put in place before the screen opens, so it is there when the download is
        // requested.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        SeriesDetailActivity series = open("viewer@example.com", "viewer123", 101);
        episode(series, 0).findViewById(R.id.iv_down_series_episode).performClick();
        // The quality list is a MaterialDialog whose RecyclerView binds its rows only after
        // layout. The wait therefore covers the dialog, its list and row 0 before that row is
        // clicked.
        ApiRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView() != null
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().findViewHolderForAdapterPosition(0) != null);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking a quality brings up a confirmation, and its positive button is clicked only once
        // it is visible.
        ApiRule.waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).getVisibility() == View.VISIBLE);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The mission id joins series id, the word series and episode id: 101, series, 301 gives
        // 101series301. The wait ends only when the saved file exists, not merely when the mission
        // is listed.
        ApiRule.waitFor(() -> RxDownload.INSTANCE.getAllMission().blockingGet().stream()
                .anyMatch(m -> m instanceof CustomMission && "101series301".equals(((CustomMission) m).getId())
                        && new File(m.getSavePath(), m.getSaveName()).exists()));
        // The server records exactly one download for the viewer account.
        assertEquals(1, api.store().users.get(1).downloads.size());

        // Once downloaded, the season's rows offer Play, which opens the offline player on the copy.
        ((ViewGroup) series.findViewById(R.id.ll_series_season_title)).getChildAt(0).performClick();
        // Row 0 must be re-bound before the downloaded-play button shows.
        ApiRule.waitFor(() -> episode(series, 0).findViewById(R.id.iv_play_downloaded_series_episode).getVisibility() == View.VISIBLE);
        episode(series, 0).findViewById(R.id.iv_play_downloaded_series_episode).performClick();
        Intent play = shadowOf(series).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // The offline player gets the mission id as c_id, the same id the download used.
        assertEquals("101series301", play.getStringExtra("c_id"));
        assertTrue(play.getBooleanExtra("is_free_movie", false));
    }

    @Test
    public void reviewAndRatingAreSent() {
        // The second account reviews series 101, so its reviews map gains the key s101.
        SeriesDetailActivity series = open("second@example.com", "second123", 101);
        series.findViewById(R.id.tv_write_review).performClick();
        // The dialog is read right after the tap, with no wait before it.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rb_rating_review_dialog)).setRating(5);
        ((EditText) dialog.findViewById(R.id.et_rating_review)).setText("Warm");
        dialog.findViewById(R.id.btn_review_send).performClick();

        RecyclerView reviews = series.findViewById(R.id.rv_review_rating);
        // The list shows one item once the server has stored the review.
        ApiRule.waitFor(() -> reviews.getAdapter().getItemCount() == 1);
        assertEquals(5, api.store().users.get(2).reviews.get("s101").get("rating").getAsInt());
    }

    /**
     * findViewHolderForAdapterPosition returns null for an unbound row, so asking for a row that
     * is not laid out throws a NullPointerException here.
     */
    private static View episode(SeriesDetailActivity series, int position) {
        RecyclerView episodes = series.findViewById(R.id.rv_series_episode);
        return episodes.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Every series test runs through this path: sign in, then build the screen, then wait.
     */
    private static SeriesDetailActivity open(String email, String password, int seriesId) {
        SignIn.withLoginScreen(email, password);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeriesDetailActivity.class);
        // The id goes in as a string, the way the lists send it; the poster path is left empty.
        intent.putExtra("seriesId", String.valueOf(seriesId));
        intent.putExtra("posterPath", "");
        SeriesDetailActivity series = Robolectric.buildActivity(SeriesDetailActivity.class, intent).setup().get();
        // Both conditions are needed, because the title can fill before the episode list binds its
        // first row.
        ApiRule.waitFor(() -> ((TextView) series.findViewById(R.id.tv_movie_title)).length() > 0
                && ((RecyclerView) series.findViewById(R.id.rv_series_episode)).findViewHolderForAdapterPosition(0) != null);
        return series;
    }
}
