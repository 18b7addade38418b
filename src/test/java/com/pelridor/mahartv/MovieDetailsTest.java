/*
 * Robolectric tests of the MovieDetails screen against the class-wide stub API: details, related
 * movies, paged reviews, favourites, reactions, payment gates, streaming, trailer, sharing,
 * quality choice, downloads, and error paths. open signs in with the given account, starts the
 * activity with the content id as a string extra and an empty path, and waits until the title is
 * filled. Most cases then click a view and wait for the UI or the store to change.
 * confirmStreaming accepts the streaming notice and returns the player intent, and the streaming
 * cases share it. Store edits persist across cases in this class, so some cases undo theirs in a
 * finally block.
 */
package com.pelridor.mahartv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.pelridor.mahartv.apistub.Store;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.downloadmanager.DownloadHelper;
import com.pelridor.mahartv.features.Player.PlayerActivity;
import com.pelridor.mahartv.features.Player.UrlPlayerActivity;
import com.pelridor.mahartv.features.details.MovieDetails;
import com.pelridor.mahartv.features.home.HomeActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.LocalDateTime;

import at.blogc.android.views.ExpandableTextView;

/** The movie detail screen, opened the way the home lists open it (extras "id" and "path"). */
@RunWith(RobolectricTestRunner.class)
public class MovieDetailsTest {

    /**
     * Shared by every case; the users, contents, counters and sessions changed here stay changed
     * for the later cases.
     */
    @ClassRule
    public static final ApiRule api = new ApiRule();

    @Test
    public void showsDetailsAndRelatedMovies() {
        MovieDetails details = open("viewer@example.com", "viewer123", 5);
        // Content 5 in the stub data is Golden Hour, priced 1500.
        assertEquals("Golden Hour", text(details, R.id.movie_title));
        assertTrue(text(details, R.id.movie_price).contains("1500"));
        // Golden Hour's category holds The River Road, Night Market and Silent Lake.
        ApiRule.waitFor(() -> count(details, R.id.related_rv) == 3);
        assertEquals(View.VISIBLE, details.findViewById(R.id.related_frame_layout).getVisibility());
    }

    @Test
    public void emptyRelatedListHidesTheRelatedSection() {
        // Sets category_id 99 on store content 9, which this case expects to leave content 3 with
        // no related movies.
        api.store().contents.get(9).addProperty("category_id", 99);
        MovieDetails details = open("viewer@example.com", "viewer123", 3);
        ApiRule.waitFor(() -> details.findViewById(R.id.related_frame_layout).getVisibility() == View.GONE);
        assertEquals(0, count(details, R.id.related_rv));
    }

    @Test
    public void moreReviewsLoadsTheNextPageUntilTheLast() {
        // Adds 11 reviewers of content 8. The first page shows 10, the next click adds the 11th
        // and keeps the button, and the click after that finds nothing more and hides it.
        for (int i = 0; i < 11; i++) {
            Store.User u = new Store.User();
            // Ids 500 to 510, set apart from the seeded users that the other cases use.
            u.id = 500 + i;
            u.userName = "Reviewer " + i;
            JsonObject review = new JsonObject();
            review.addProperty("review", "Nice " + i);
            review.addProperty("rating", 4);
            // Reviews are keyed by "c" plus the content id.
            u.reviews.put("c8", review);
            api.store().users.put(u.id, u);
        }
        MovieDetails details = open("viewer@example.com", "viewer123", 8);
        ApiRule.waitFor(() -> count(details, R.id.rv_review_rating) == 10);
        View more = details.findViewById(R.id.more_review_tv);
        assertEquals(View.VISIBLE, more.getVisibility());

        more.performClick();
        ApiRule.waitFor(() -> count(details, R.id.rv_review_rating) == 11);
        assertEquals(View.VISIBLE, more.getVisibility());

        more.performClick();
        ApiRule.waitFor(() -> more.getVisibility() == View.GONE);
        assertEquals(11, count(details, R.id.rv_review_rating));
    }

    @Test
    public void favouriteIsAddedAndRemoved() {
        MovieDetails details = open("second@example.com", "second123", 7);
        Store.User user = api.store().users.get(2);
        details.findViewById(R.id.fav_save).performClick();
        ApiRule.waitFor(() -> details.findViewById(R.id.fav_delete).getVisibility() == View.VISIBLE);
        assertEquals(1, user.favourites.size());

        details.findViewById(R.id.fav_delete).performClick();
        ApiRule.waitFor(() -> details.findViewById(R.id.fav_save).getVisibility() == View.VISIBLE);
        assertTrue(user.favourites.isEmpty());
    }

    @Test
    public void reactCountsTheLikeAndTakesItBack() {
        MovieDetails details = open("second@example.com", "second123", 10);
        details.findViewById(R.id.iv_reaction).performClick();
        // The first click sets the count to "1" and stores reaction c10 = 1; the second click
        // removes the entry and the count returns to "0".
        ApiRule.waitFor(() -> "1".equals(text(details, R.id.tv_reaction)));
        assertEquals(Integer.valueOf(1), api.store().users.get(2).reactions.get("c10"));

        details.findViewById(R.id.iv_reaction).performClick();
        ApiRule.waitFor(() -> "0".equals(text(details, R.id.tv_reaction)));
        assertNull(api.store().users.get(2).reactions.get("c10"));
    }

    @Test
    public void reviewAndRatingAreSent() {
        MovieDetails details = open("second@example.com", "second123", 2);
        details.findViewById(R.id.tv_write_review).performClick();
        // The review dialog is read right after the click, with no wait, so it must be shown
        // synchronously.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rb_rating_review_dialog)).setRating(4);
        ((EditText) dialog.findViewById(R.id.et_rating_review)).setText("Lovely");
        dialog.findViewById(R.id.btn_review_send).performClick();

        // Once the single review is listed, the store under "c2" holds its text and rating.
        ApiRule.waitFor(() -> count(details, R.id.rv_review_rating) == 1);
        JsonObject review = api.store().users.get(2).reviews.get("c2");
        assertEquals("Lovely", review.get("review").getAsString());
        assertEquals(4, review.get("rating").getAsInt());
    }

    @Test
    public void premiumMovieUnpaidOpensThePaymentDialog() {
        MovieDetails details = open("viewer@example.com", "viewer123", 5);
        details.findViewById(R.id.stramming_btn).performClick();
        // For unpaid premium content the button opens the fragment tagged "payment"; no activity
        // starts and no rental for content 5 is created.
        ApiRule.waitFor(() -> details.getSupportFragmentManager().findFragmentByTag("payment") != null);
        assertNull(shadowOf(details).getNextStartedActivity());
        assertTrue(api.store().users.get(1).rentals.stream().noneMatch(r -> r.contentId == 5));
    }

    @Test
    public void premiumDownloadUnpaidOpensThePaymentDialog() {
        MovieDetails details = open("viewer@example.com", "viewer123", 8);
        // Download first opens a quality list; tapping row 0 of an unpaid premium movie leads to
        // payment.
        details.findViewById(R.id.down_img).performClick();
        ApiRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView() != null
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().findViewHolderForAdapterPosition(0) != null);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView()
                .findViewHolderForAdapterPosition(0).itemView.performClick();
        ApiRule.waitFor(() -> details.getSupportFragmentManager().findFragmentByTag("payment") != null);
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void rentedPremiumMovieStreams() {
        // A rental of content 5 for user 2 with an expiry far ahead makes streaming go straight to
        // the notice, with no payment fragment.
        api.store().users.get(2).rentals.add(new Store.Rental(5, 0, 0, "2099-01-01 00:00:00"));
        MovieDetails details = open("second@example.com", "second123", 5);
        details.findViewById(R.id.stramming_btn).performClick();
        Intent play = confirmStreaming(details);
        // Only the folder prefix is checked, so any quality file under media/hls/c5/ passes.
        assertTrue(play.getStringExtra("movie_path").startsWith(api.store().base + "media/hls/c5/"));
        assertNull(details.getSupportFragmentManager().findFragmentByTag("payment"));
    }

    @Test
    public void trailerOfAnUnpaidMoviePlays() {
        MovieDetails details = open("viewer@example.com", "viewer123", 5);
        // The trailer plays even though the movie is unpaid, and uses the medium stream under
        // trailer-c5.
        SignedInHome.tap(details.findViewById(R.id.play_trailer));
        Intent play = shadowOf(details).getNextStartedActivity();
        assertEquals(UrlPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(api.store().base + "media/hls/trailer-c5/medium.m3u8", play.getStringExtra("movie_path"));
    }

    @Test
    public void shareOpensTheChooserAndClaimsTheBonus() {
        MovieDetails details = open("viewer@example.com", "viewer123", 4);
        details.findViewById(R.id.share_iv).performClick();
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent travels inside the chooser's EXTRA_INTENT, and its text starts with the
        // movie title and a newline.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Tea Shop Stories\n"));
        // The share bonus is recorded asynchronously in the "fb_share:1" counter.
        ApiRule.waitFor(() -> api.store().counters.getOrDefault("fb_share:1", 0) == 1);
    }

    @Test
    public void alwaysAskQualityStreamsTheChosenQuality() {
        // "always_as" makes streaming ask for the quality before playing.
        new PreferencesHelper(RuntimeEnvironment.getApplication()).setVideoQualityStatus("always_as");
        MovieDetails details = open("viewer@example.com", "viewer123", 1);
        details.findViewById(R.id.stramming_btn).performClick();
        // Waits until row 2 of the quality list has a view holder; the case expects that row to be
        // high quality, giving high.m3u8.
        ApiRule.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.quality_rv) != null
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.quality_rv)).findViewHolderForAdapterPosition(2) != null);
        android.app.Dialog qualities = ShadowDialog.getLatestDialog();
        ((RecyclerView) qualities.findViewById(R.id.quality_rv)).findViewHolderForAdapterPosition(2).itemView.performClick();
        qualities.findViewById(R.id.quality_ok_btn).performClick();
        Intent play = confirmStreaming(details);
        assertTrue(play.getStringExtra("movie_path").startsWith(api.store().base + "media/hls/c1/high.m3u8"));
    }

    @Test
    public void overviewExpandsAndHomeGoesBackToHome() {
        MovieDetails details = open("viewer@example.com", "viewer123", 4);
        ExpandableTextView overview = details.findViewById(R.id.expand_tv);
        // The toggle expands the overview text, and isExpanded is polled until it turns true.
        details.findViewById(R.id.button_toggle).performClick();
        SignedInHome.waitWithClock(overview::isExpanded);

        SignedInHome.tap(details.findViewById(R.id.home_iv));
        // The home icon starts HomeActivity and finishes the details screen.
        Intent home = shadowOf(details).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(details.isFinishing());
    }

    @Test
    public void anadaCouponUserOffTheAnadaNetworkIsToldBeforeDownloading() {
        Store.User user = api.store().users.get(2);
        // Gives user 2 the Anada coupon payment type; the finally block resets it because the
        // store is shared.
        user.paymentType = "Anada Coupon Payment";
        try {
            MovieDetails details = open("second@example.com", "second123", 1);
            details.findViewById(R.id.down_img).performClick();
            ApiRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                    && "You are not on the Anada network.".equals(String.valueOf(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText())));
            // The notice blocks the download, so no activity has been started.
            assertNull(shadowOf(details).getNextStartedActivity());
        } finally {
            user.paymentType = "";
        }
    }

    @Test
    public void downloadedCopyPlaysFromTheDetails() {
        // Sets a fixed ANDROID_ID before the download starts.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        MovieDetails details = open("viewer@example.com", "viewer123", 1);
        details.findViewById(R.id.down_img).performClick();
        // The download dialog lists qualities; row 0 is picked and then confirmed with the
        // positive button.
        ApiRule.waitFor(() -> latest() != null && latest().getRecyclerView() != null
                && latest().getRecyclerView().findViewHolderForAdapterPosition(0) != null);
        latest().getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        ApiRule.waitFor(() -> latest().isShowing() && latest().getActionButton(DialogAction.POSITIVE).getVisibility() == View.VISIBLE);
        latest().getActionButton(DialogAction.POSITIVE).performClick();
        // Started: stay on the details rather than go to the download list.
        ApiRule.waitFor(() -> latest().isShowing() && latest().getActionButton(DialogAction.NEGATIVE).getVisibility() == View.VISIBLE
                && latest().getActionButton(DialogAction.NEGATIVE).getText().toString().contains("CANCEL"));
        latest().getActionButton(DialogAction.NEGATIVE).performClick();
        // The downloaded copy is expected under DownloadHelper's base path for id "1", named after
        // the title.
        File copy = new File(new DownloadHelper(details).getBasePath("1"), "The River Road");
        // The play-downloaded button appears once the copy exists.
        ApiRule.waitFor(() -> copy.exists() && details.findViewById(R.id.downloaded_play_img).getVisibility() == View.VISIBLE);

        SignedInHome.tap(details.findViewById(R.id.downloaded_play_img));
        Intent play = shadowOf(details).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // movie_path is the copy's folder, not the file itself.
        assertEquals(copy.getParent(), play.getStringExtra("movie_path"));
        assertEquals("The River Road", play.getStringExtra("movie_title"));
    }

    private static MaterialDialog latest() {
        // Returns null when there is no dialog or the latest one is not a MaterialDialog, so the
        // waits can test it without casting.
        return ShadowDialog.getLatestDialog() instanceof MaterialDialog ? (MaterialDialog) ShadowDialog.getLatestDialog() : null;
    }

    @Test
    public void expiredSessionAsksToRenewItInsteadOfSavingTheFavourite() {
        MovieDetails details = open("second@example.com", "second123", 7);
        // Expires every session one minute in the past after the screen has loaded, so the
        // favourite request meets an expired token.
        api.store().sessions.values().forEach(session -> session.expiresAt = LocalDateTime.now().minusMinutes(1));
        details.findViewById(R.id.fav_save).performClick();
        String expired = details.getString(R.string.token_expired_en);
        ApiRule.waitFor(() -> latest() != null && latest().isShowing()
                && expired.equals(String.valueOf(latest().getContentView().getText())));
        // The renewal prompt replaces the save, so user 2 still has no favourites.
        assertTrue(api.store().users.get(2).favourites.isEmpty());
    }

    @Test
    public void relatedListThatCannotBeFetchedIsTold() {
        // Opens id "999", which this case expects the stub cannot serve, so the related request
        // fails with a toast while the screen stays open.
        SignIn.withLoginScreen();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetails.class).putExtra("id", "999").putExtra("path", "");
        MovieDetails details = Robolectric.buildActivity(MovieDetails.class, intent).setup().get();
        ApiRule.waitFor(() -> "Can't request related videos".equals(SignedInHome.lastToast()));
        assertFalse(details.isFinishing());
    }

    /** Accepts the streaming notice and returns the player start it leads to. */
    static Intent confirmStreaming(Activity details) {
        // Waits until the notice is showing with its positive button visible.
        ApiRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).getVisibility() == View.VISIBLE
                && ShadowDialog.getLatestDialog().isShowing());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // getNextStartedActivity consumes the start; assertNotNull gives a clear failure if
        // accepting started nothing.
        Intent play = shadowOf(details).getNextStartedActivity();
        assertNotNull(play);
        assertEquals(UrlPlayerActivity.class.getName(), play.getComponent().getClassName());
        return play;
    }

    /** Signs in and opens the movie the way the lists do, once its title is in. */
    static MovieDetails open(String email, String password, int contentId) {
        // Signs in with the given account before the screen is built.
        SignIn.withLoginScreen(email, password);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetails.class);
        intent.putExtra("id", String.valueOf(contentId));
        intent.putExtra("path", "");
        MovieDetails details = Robolectric.buildActivity(MovieDetails.class, intent).setup().get();
        // A non-empty title is the readiness signal that the details have loaded.
        ApiRule.waitFor(() -> !text(details, R.id.movie_title).isEmpty());
        return details;
    }

    private static String text(MovieDetails details, int id) {
        // The id must name a TextView, or the cast throws.
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    private static int count(MovieDetails details, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) details.findViewById(id)).getAdapter();
        // A list with no adapter yet counts as 0, so the waits can poll before the list is built.
        return adapter == null ? 0 : adapter.getItemCount();
    }
}
