/*
 * Opens screens from HomeActivity's drawer and checks each against the class-wide API server.
 * Every test signs in first. openFromDrawer starts the home screen, waits for its tabs, taps a
 * drawer item through SignedInHome and returns whatever fragment then fills container_frame. list
 * lays a screen's RecyclerView out at 1080 by 4000 so its rows get view holders. setOnline changes
 * what ConnectivityManager reports, and one test expires the stored session to reach the renewal
 * prompt.
 */
package com.pelridor.mahartv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.features.Player.UrlPlayerActivity;
import com.pelridor.mahartv.features.home.HomeActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;

/** The screens the drawer opens in this area: live channels, About, FAQ and favourites. */
@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {

    @ClassRule
    public static final ApiRule api = new ApiRule();

    private HomeActivity home;

    @Before
    public void signIn() {
        SignIn.viewer();
    }

    /** Opens the main screen and taps the drawer item with this id; returns the screen it shows. */
    private Fragment openFromDrawer(int id) {
        // home is kept in the field so tests can read its started activities and toolbar after
        // this returns.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ApiRule.waitFor(() -> home.tlHome.getTabCount() > 1);
        SignedInHome.tapDrawerItem(home, id);
        // Idling runs the fragment transaction the drawer tap posts, so container_frame holds the
        // new screen.
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.container_frame);
    }

    private static RecyclerView list(Fragment screen, int id) {
        RecyclerView rv = screen.getView().findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    private static void setOnline(boolean online) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A connected Wi-Fi network info means online; a null active network info means no
        // connection at all.
        shadowOf(cm).setActiveNetworkInfo(online ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void liveListShowsChannelsAndTapPlaysOne() {
        Fragment live = openFromDrawer(12);
        ApiRule.waitFor(() -> list(live, R.id.recycler_view).getAdapter() != null
                && list(live, R.id.recycler_view).getAdapter().getItemCount() == 2);
        RecyclerView rv = list(live, R.id.recycler_view);
        // The second of the two channels; its live_url is what the player receives.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(UrlPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("live_url").endsWith("live2/medium.m3u8"));
    }

    @Test
    public void liveListOfflineShowsErrorAndRetryLoads() {
        // Set before opening, so the error already shows, and the retry below is what loads the
        // two channels once back online.
        setOnline(false);
        Fragment live = openFromDrawer(12);
        View error = live.getView().findViewById(R.id.error_view);
        assertEquals(View.VISIBLE, error.getVisibility());
        setOnline(true);
        error.findViewById(R.id.click_tv).performClick();
        ApiRule.waitFor(() -> list(live, R.id.recycler_view).getAdapter() != null
                && list(live, R.id.recycler_view).getAdapter().getItemCount() == 2);
    }

    @Test
    public void liveListWithExpiredSessionAsksToRenewIt() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ApiRule.waitFor(() -> home.tlHome.getTabCount() > 1);
        // The token the app stored is looked up in the server's sessions, and its expiry is moved
        // a minute into the past after home has loaded. The live list's request is then the one
        // that meets the expired session.
        api.store().sessions.get(new PreferencesHelper(home).getToken()).expiresAt = LocalDateTime.now().minusMinutes(1);
        SignedInHome.tapDrawerItem(home, 12);
        ApiRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString()
                .equals(home.getString(R.string.token_expired_en)));
    }

    @Test
    public void aboutShowsTheServersText() {
        Fragment about = openFromDrawer(9);
        WebView web = about.getView().findViewById(R.id.about_web_view);
        ApiRule.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The About text arrives as data passed to loadDataWithBaseURL, so the shadow's last call
        // is checked for a phrase of the server's text.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("video streaming app"));
    }

    @Test
    public void drawerScreenShowsItsTitleInTheToolbar() {
        openFromDrawer(10);
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        TextView title = null;
        // Keeps the last TextView child of the toolbar, taken as its title view.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof TextView) title = (TextView) toolbar.getChildAt(i);
        }
        assertEquals(String.valueOf(home.getSupportActionBar().getTitle()), title.getText().toString());
        // A width above 0 shows the title was laid out, not just set.
        assertTrue(title.getWidth() > 0);
    }

    @Test
    public void faqListsQuestionsAndTapShowsTheAnswer() {
        Fragment faq = openFromDrawer(10);
        ApiRule.waitFor(() -> list(faq, R.id.rv_faq).getAdapter() != null
                && list(faq, R.id.rv_faq).getAdapter().getItemCount() == 3);
        list(faq, R.id.rv_faq).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a question adds its answer as one more row, 3 becoming 4.
        assertEquals(4, list(faq, R.id.rv_faq).getAdapter().getItemCount());
    }

    @Test
    public void favouritesListTheUsersFavourites() {
        // Added to the store before the screen opens, so its first load already returns it.
        JsonObject fav = new JsonObject();
        fav.addProperty("id", 900);
        fav.addProperty("content_id", 2);
        fav.addProperty("series_id", 0);
        api.store().userByEmail("viewer@example.com").favourites.add(fav);
        Fragment favourites = openFromDrawer(4);
        ApiRule.waitFor(() -> list(favourites, R.id.recycler_view).getAdapter() != null
                && list(favourites, R.id.recycler_view).getAdapter().getItemCount() == 1);
    }

    @Test
    public void noFavouritesShowsTheEmptyView() {
        // Cleared in the store first; the screen then shows its empty view and still sets an
        // adapter with no rows.
        api.store().userByEmail("viewer@example.com").favourites.clear();
        Fragment favourites = openFromDrawer(4);
        View error = favourites.getView().findViewById(R.id.error_view);
        ApiRule.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(0, list(favourites, R.id.recycler_view).getAdapter().getItemCount());
    }
}
