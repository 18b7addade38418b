package com.pelridor.mahartv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pelridor.mahartv.apistub.Store;
import com.pelridor.mahartv.features.Player.UrlPlayerActivity;
import com.pelridor.mahartv.features.seriesdetail.SeriesDetailActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The series screen, opened the way the lists open it (extras "seriesId" and "posterPath"). */
@RunWith(RobolectricTestRunner.class)
public class SeriesTest {

    @ClassRule
    public static final ApiRule api = new ApiRule();

    @Test
    public void showsSeriesWithItsEpisodes() {
        SeriesDetailActivity series = open("viewer@example.com", "viewer123", 101);
        assertTrue(((TextView) series.findViewById(R.id.movie_price)).getText().toString().contains("2000"));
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
        Intent play = MovieDetailsTest.confirmStreaming(series);
        assertEquals(UrlPlayerActivity.class.getName(), play.getComponent().getClassName());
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
    public void favouriteIsAdded() {
        SeriesDetailActivity series = open("second@example.com", "second123", 102);
        series.findViewById(R.id.fav_save).performClick();
        ApiRule.waitFor(() -> series.findViewById(R.id.fav_delete).getVisibility() == View.VISIBLE);
        Store.User user = api.store().users.get(2);
        assertEquals(102, user.favourites.get(0).get("series_id").getAsInt());
    }

    @Test
    public void reviewAndRatingAreSent() {
        SeriesDetailActivity series = open("second@example.com", "second123", 101);
        series.findViewById(R.id.tv_write_review).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rb_rating_review_dialog)).setRating(5);
        ((EditText) dialog.findViewById(R.id.et_rating_review)).setText("Warm");
        dialog.findViewById(R.id.btn_review_send).performClick();

        RecyclerView reviews = series.findViewById(R.id.rv_review_rating);
        ApiRule.waitFor(() -> reviews.getAdapter().getItemCount() == 1);
        assertEquals(5, api.store().users.get(2).reviews.get("s101").get("rating").getAsInt());
    }

    private static View episode(SeriesDetailActivity series, int position) {
        RecyclerView episodes = series.findViewById(R.id.rv_series_episode);
        return episodes.findViewHolderForAdapterPosition(position).itemView;
    }

    private static SeriesDetailActivity open(String email, String password, int seriesId) {
        MovieDetailsTest.signIn(email, password);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeriesDetailActivity.class);
        intent.putExtra("seriesId", String.valueOf(seriesId));
        intent.putExtra("posterPath", "");
        SeriesDetailActivity series = Robolectric.buildActivity(SeriesDetailActivity.class, intent).setup().get();
        ApiRule.waitFor(() -> ((TextView) series.findViewById(R.id.tv_movie_title)).length() > 0
                && ((RecyclerView) series.findViewById(R.id.rv_series_episode)).findViewHolderForAdapterPosition(0) != null);
        return series;
    }
}
