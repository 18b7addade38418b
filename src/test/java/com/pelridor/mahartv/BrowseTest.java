/*
 * Exercises browsing from HomeActivity's pager against the class-wide API server from ApiRule.
 * openHome signs in, gives the viewer exactly two watch-list entries and waits for the tabs. Tests
 * then reach into the home feed (fragment 0, seven rows) or the category tab (fragment 1).
 * Robolectric binds RecyclerView rows only during layout, so laidOut forces a large fixed layout
 * before any view holder lookup. scrollUntil moves the main looper's clock past the five-second
 * paging delay while scrolling to the end. Some tests undo their store changes in finally blocks,
 * since one store serves the whole class.
 */
package com.pelridor.mahartv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelridor.mahartv.apistub.Store;
import com.pelridor.mahartv.features.cast_profile.CastProfileActivity;
import com.pelridor.mahartv.features.details.MovieDetails;
import com.pelridor.mahartv.features.home.HomeActivity;
import com.pelridor.mahartv.features.main_v2.NewMainFragment;
import com.pelridor.mahartv.features.popular.PopularFragment;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Browsing from the home pager: the home feed rows, a playlist's full list and a category page with paging. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @ClassRule
    public static final ApiRule api = new ApiRule();

    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void openHome() {
        SignIn.viewer();
        Store.User user = api.store().userByEmail("viewer@example.com");
        // Cleared first so the watch row holds just the two entries added here, ids 701 and 705
        // (700 plus the content id); later tests count on 2 and, after one removal, 1.
        user.watchList.clear();
        for (int contentId : new int[]{1, 5}) {
            JsonObject watch = new JsonObject();
            watch.addProperty("id", 700 + contentId);
            watch.addProperty("content_id", contentId);
            watch.addProperty("series_id", 0);
            watch.addProperty("type", "movie");
            watch.addProperty("current_progress", "60");
            watch.addProperty("total_progress", "600");
            user.watchList.add(watch);
        }
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // Tabs beyond the first appear only after background loading posts back to the main
        // looper, which waitFor keeps running.
        ApiRule.waitFor(() -> home.tlHome.getTabCount() > 1);
    }

    private static RecyclerView laidOut(RecyclerView rv) {
        // Without a layout pass RecyclerView creates no view holders, so
        // findViewHolderForAdapterPosition would return null; the 8000-pixel height lets many rows
        // bind at once.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv;
    }

    /** Lets paging run (its loads wait 5 s) until the list holds this many rows, as a user scrolling to its end sees. */
    private static void scrollUntil(RecyclerView rv, int count) {
        // A real-time cap of 30 s, independent of the looper clock moved below.
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            // Moving the clock 6 s runs any page load still waiting on its 5-second delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            RecyclerView.Adapter<?> adapter = laidOut(rv).getAdapter();
            // Before the screen sets an adapter, the count is taken as 0.
            int now = adapter == null ? 0 : adapter.getItemCount();
            if (now == count) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("rows " + now + ", expected " + count);
            // Scrolling to the last row is what asks the list for its next page; with no rows yet
            // there is nothing to scroll to.
            if (now > 0) rv.scrollToPosition(now - 1);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private RecyclerView feed() {
        return ((NewMainFragment) home.fragmentList.get(0)).rvMain;
    }

    private RecyclerView innerList(int row, int id) {
        // The feed is laid out first so the row's holder exists, then the nested list inside that
        // row is laid out so its own holders exist.
        return laidOut(laidOut(feed()).findViewHolderForAdapterPosition(row).itemView.findViewById(id));
    }

    @Test
    public void homeFeedShowsOneRowPerSectionWithItsItems() {
        // Seven rows in the feed; the tests use row 0 for the banner slider, 1 for the watch list,
        // 2 for a playlist, 3 for top actors and 4 for recommended titles.
        ApiRule.waitFor(() -> feed().getAdapter().getItemCount() == 7);
        assertEquals(2, innerList(1, R.id.rvWatchMovieList).getAdapter().getItemCount());
        assertEquals(3, innerList(3, R.id.rvTopActor).getAdapter().getItemCount());
        // Counted from the store rather than fixed, so the check follows whatever the seed marks
        // recommended.
        long recommended = api.store().contents.values().stream().filter(c -> c.get("recommended").getAsBoolean()).count();
        assertEquals(recommended, innerList(4, R.id.rvRecommendedMovies).getAdapter().getItemCount());
    }

    @Test
    public void homeFeedThatFailsToLoadShowsTheServerError() throws Exception {
        ApiRule.waitFor(() -> feed().getAdapter().getItemCount() == 7);
        // Stops the server and clears the server setting, so the recreated screen's requests fail.
        api.after();
        try {
            controller.recreate(); // turned while the server cannot be reached
            // recreate builds a new activity, so the fragment is looked up on it; the old home's
            // fields still point at the destroyed one.
            NewMainFragment main = (NewMainFragment) controller.get().getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof NewMainFragment).findFirst().orElseThrow(AssertionError::new);
            ApiRule.waitFor(() -> main.errorView.getVisibility() == View.VISIBLE);
            assertEquals(home.getString(R.string.server_error),
                    ((TextView) main.errorView.findViewById(R.id.error_message_tv)).getText().toString());
        } finally {
            // Starts a new server on a free port and points the setting at it, so later tests in
            // the class still reach one.
            api.before();
        }
    }

    @Test
    public void bannerTapOpensItsMovie() {
        ApiRule.waitFor(() -> feed().getAdapter().getItemCount() == 7);
        ViewGroup slider = laidOut(feed()).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mainBannerSlider);
        // The slider's first child is the RecyclerView of banners; its first banner is tapped.
        laidOut((RecyclerView) slider.getChildAt(0)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MovieDetails.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getStringExtra("id"));
    }

    @Test
    public void topActorTapOpensTheActorsProfile() {
        ApiRule.waitFor(() -> feed().getAdapter().getItemCount() == 7);
        innerList(3, R.id.rvTopActor).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CastProfileActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void watchListItemIsRemovedAfterConfirming() {
        ApiRule.waitFor(() -> feed().getAdapter().getItemCount() == 7);
        // Tapping a watch-list item asks for confirmation; idling shows the dialog before its
        // positive button is pressed.
        innerList(1, R.id.rvWatchMovieList).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Store.User user = api.store().userByEmail("viewer@example.com");
        // Waits on both the store and the row, so the entry is gone on the server and the list has
        // redrawn with one item.
        ApiRule.waitFor(() -> user.watchList.size() == 1
                && innerList(1, R.id.rvWatchMovieList).getAdapter().getItemCount() == 1);
    }

    @Test
    public void playlistSeeMoreOpensTheWholePlaylist() {
        ApiRule.waitFor(() -> feed().getAdapter().getItemCount() == 7);
        // Row 2 is the playlist row; its load-more button swaps the pager for a PopularFragment in
        // container_frame.
        laidOut(feed()).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btnPlayListLoadMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.container_frame);
        assertTrue(shown instanceof PopularFragment);
        assertEquals(View.GONE, home.vpHome.getVisibility());
        // Pages until all five items of the seeded playlist are listed.
        scrollUntil(shown.getView().findViewById(R.id.recycler_view), 5);
    }

    @Test
    public void playlistScrolledAgainWhileItsNextPageLoadsListsEachItemOnce() {
        Store store = api.store();
        JsonObject playlist = store.playlists.get(1);
        // Saved before the ten additions so the finally block can put the original list back.
        JsonArray seeded = playlist.getAsJsonArray("contents").deepCopy();
        // Edits are made holding the store's lock, which also holds back the server's answers, so
        // no request sees a half-made list.
        synchronized (store) {
            // Ten copies of content 5, ids 600 to 609, bring the playlist to 15 items, more than
            // the 12 that one page holds.
            for (int i = 0; i < 10; i++) {
                JsonObject copy = store.contents.get(5).deepCopy();
                copy.addProperty("id", 600 + i);
                store.contents.put(600 + i, copy);
                playlist.getAsJsonArray("contents").add(600 + i);
            }
        }
        try {
            ApiRule.waitFor(() -> feed().getAdapter().getItemCount() == 7);
            laidOut(feed()).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btnPlayListLoadMore).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView grid = home.getSupportFragmentManager().findFragmentById(R.id.container_frame).getView().findViewById(R.id.recycler_view);
            // page 1 (12 of the 15 items) and the loading row below it
            SignedInHome.waitWithClock(() -> laidOut(grid).getAdapter().getItemCount() == 13);
            synchronized (store) { // the replacement answers nothing until this block ends
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // page 2 is asked for
                grid.scrollToPosition(grid.getAdapter().getItemCount() - 1); // scrolled to the end again before it is in
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            }
            scrollUntil(grid, 15); // each item once, not page 2 twice
        } finally {
            synchronized (store) {
                playlist.add("contents", seeded);
                for (int i = 0; i < 10; i++) store.contents.remove(600 + i);
            }
        }
    }

    /** Title of the first movie the page's grid shows (row 0 is the slot above the items). */
    private static String firstTitle(RecyclerView rv) {
        RecyclerView.ViewHolder row = laidOut(rv).findViewHolderForAdapterPosition(1);
        // Null while the row is not bound yet, which the waits treat as not there.
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.movie_title_tv)).getText().toString();
    }

    @Test
    public void categoryPageShowsItsTopBannerWhichOpensItsMovie() {
        home.tlHome.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView banner = home.fragmentList.get(1).getView().findViewById(R.id.iv_menu_banner);
        SignedInHome.waitWithClock(() -> banner.getDrawable() != null);
        assertTrue(banner.isShown());
        banner.performClick();
        assertEquals(MovieDetails.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sortingACategoryByRecentReloadsItNewestFirst() {
        home.tlHome.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = home.fragmentList.get(1).getView().findViewById(R.id.recycler_view);
        SignedInHome.waitWithClock(() -> "Golden Hour".equals(firstTitle(grid)));
        // The sort menu item opens a dialog whose recent option reloads the grid, so the first
        // title changes.
        shadowOf(home).clickMenuItem(R.id.sort_menu);
        ShadowDialog.getLatestDialog().findViewById(R.id.recent_layout).performClick();
        SignedInHome.waitWithClock(() -> "Silent Lake".equals(firstTitle(grid)));
    }

    @Test
    public void categoryTabPagesThroughToItsLastPage() {
        Store store = api.store();
        // Fourteen copies of content 5, ids 500 to 513, each keeping its category_id.
        for (int i = 0; i < 14; i++) {
            JsonObject copy = store.contents.get(5).deepCopy();
            copy.addProperty("id", 500 + i);
            store.contents.put(500 + i, copy);
        }
        // Counted after the additions, so the expected row count follows the store whatever the
        // seed holds.
        long inCategory = store.contents.values().stream().filter(c -> c.get("category_id").getAsInt() == 1).count();
        home.tlHome.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = home.fragmentList.get(1);
        // The grid's first row is the slot above the items that MenuCategoriesFragment adds with the first page.
        scrollUntil(page.getView().findViewById(R.id.recycler_view), (int) inCategory + 1);
    }
}
