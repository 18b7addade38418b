/*
 * Robolectric tests of the signed-in HomeActivity against the class-wide stub API: drawer,
 * category tabs, back-key exits, search, the live button, logout and blacklisted sessions,
 * promotions, start-up checks and event logs. openHome builds the activity, stores it in the home
 * field that the helper methods read, and waits for the category tabs to load. Network results are
 * awaited through ApiRule.waitFor, while work that a click posts to the main looper is run with
 * idle(). Store data is shared across cases, so cases that change it read a baseline first, undo
 * the change, or depend on flags each new run starts from.
 */
package com.pelridor.mahartv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pelridor.mahartv.apistub.Store;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.data.model.response.LoginModel;
import com.pelridor.mahartv.features.Player.UrlPlayerActivity;
import com.pelridor.mahartv.features.about.AboutWebViewFragment;
import com.pelridor.mahartv.features.login.LoginHelper;
import com.pelridor.mahartv.features.main.MainFragment;
import com.pelridor.mahartv.features.splash.SplashActivity;
import com.pelridor.mahartv.features.web_browser.MaharBrowserActivity;
import com.pelridor.mahartv.utils.Global;
import com.pelridor.mahartv.features.home.HomeActivity;
import com.pelridor.mahartv.features.main_v2.NewMainFragment;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The signed-in main screen: drawer, category tabs, drawer navigation, back key and notification badge. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Shared by all cases, so store edits persist from one case to the next.
     */
    @ClassRule
    public static final ApiRule api = new ApiRule();

    /**
     * Set by openHome; nextStarted, search and shownFragment read this field, so each of them
     * needs openHome to have run first.
     */
    private HomeActivity home;

    @Before
    public void signIn() {
        SignIn.viewer();
    }

    private HomeActivity openHome() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // More than one tab means the categories have been added; with the stub data the first
        // case expects five tabs.
        ApiRule.waitFor(() -> home.tlHome.getTabCount() > 1);
        return home;
    }

    private static void idle() {
        // Runs everything queued on the main looper, so fragment transactions and other work
        // posted by a click take effect before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        // peek does not consume, so the wait can poll; getNextStartedActivity then consumes the
        // start, and a later call sees the one after it.
        ApiRule.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    /** Presses the positive button of the dialog on screen once one is shown. */
    private static void confirmDialog() {
        // Both checks are needed: the latest dialog may be null, not a MaterialDialog, or an
        // earlier dialog that has already closed.
        ApiRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    private void search(String key) {
        home.etSearch.setText(key);
        // Simulates the keyboard's search action; the progress view returning to GONE marks the
        // request as finished.
        home.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ApiRule.waitFor(() -> home.searchProgress.getVisibility() == View.GONE);
    }

    private Fragment shownFragment() {
        // Drawer screens are shown in container_frame, which is separate from the vpHome tab
        // pager.
        return home.getSupportFragmentManager().findFragmentById(R.id.container_frame);
    }

    @Test
    public void homeShowsDrawerItemsAndOneTabPerCategory() {
        openHome();
        // The stub data gives 12 drawer groups, 5 tabs with "Movies" at index 1, and a first page
        // of type NewMainFragment.
        assertEquals(12, home.navList.getExpandableListAdapter().getGroupCount());
        assertEquals(5, home.tlHome.getTabCount());
        assertEquals("Movies", home.tlHome.getTabAt(1).getText().toString());
        assertTrue(home.fragmentList.get(0) instanceof NewMainFragment);
    }

    @Test
    public void drawerItemOpensItsScreenInTheContainer() {
        openHome();
        // Drawer row 9 opens the about screen in the container and hides the pager.
        SignedInHome.drawerRow(home, 9).performClick();
        idle();
        assertTrue(shownFragment() instanceof AboutWebViewFragment);
        assertEquals(View.VISIBLE, home.containerFrame.getVisibility());
        assertEquals(View.GONE, home.vpHome.getVisibility());
    }

    @Test
    public void notificationItemShowsUnreadCount() {
        openHome();
        // tempNotiCount holds the fetched unread count; the badge sits in drawer row 5.
        ApiRule.waitFor(() -> "3".equals(home.tempNotiCount));
        TextView badge = SignedInHome.drawerRow(home, 5).findViewById(R.id.noti_badge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
    }

    @Test
    public void backFromDrawerScreenShowsThePlaylistHomeAndTwiceThereExits() {
        openHome();
        SignedInHome.drawerRow(home, 9).performClick();
        idle();
        // The first back press from a drawer screen swaps in the playlist home (MainFragment)
        // instead of returning to the tabs.
        home.onBackPressed();
        idle();
        assertTrue(shownFragment() instanceof MainFragment);
        assertEquals(View.VISIBLE, home.containerFrame.getVisibility());
        // The second press only arms the exit, and the third, with no clock advance in between,
        // finishes the activity.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void playlistHomeThatFailsToLoadShowsTheServerError() throws Exception {
        openHome();
        SignedInHome.drawerRow(home, 9).performClick();
        idle();
        // Runs the rule's after() step partway through the case so the playlist load fails;
        // before() in the finally block restores the rule for the cases that follow.
        api.after();
        try {
            home.onBackPressed();
            idle();
            // The error view is captured once, then polled until MainFragment shows it with the
            // server_error text.
            View error = ((MainFragment) shownFragment()).errorView;
            ApiRule.waitFor(() -> error.getVisibility() == View.VISIBLE);
            assertEquals(home.getString(R.string.server_error),
                    ((TextView) error.findViewById(R.id.error_message_tv)).getText().toString());
        } finally {
            api.before();
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsOnTheTabsExits() {
        openHome();
        home.onBackPressed();
        // Advancing the main looper by 2 seconds lets the first press lapse, so the second press
        // counts as a new first press and only the third finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void searchShowsHistoryAndRecommendedThenResultsAndKeepsTheKeyword() {
        openHome();
        home.rlSearch.performClick();
        // Opening search loads the history list and 5 recommended movies; the stub history has 2
        // entries, newest "river".
        ApiRule.waitFor(() -> home.lvSearchHistory.getAdapter() != null && home.rvSearchMovie.getAdapter().getItemCount() == 5);
        assertEquals(2, home.lvSearchHistory.getAdapter().getCount());
        assertEquals("river", home.lvSearchHistory.getAdapter().getItem(0));

        search("night");
        // "night" matches two movies, so the empty text stays hidden.
        assertEquals(2, home.rvSearchMovie.getAdapter().getItemCount());
        assertEquals(View.GONE, home.tvSearchEmpty.getVisibility());
        Store.User user = api.store().userByEmail("viewer@example.com");
        // The saved keyword lands at the front of the user's history; the case waits because the
        // save is a separate asynchronous request.
        ApiRule.waitFor(() -> "night".equals(user.searchHistory.get(0).get("keyword").getAsString()));
    }

    @Test
    public void closingSearchDropsTheResultsStillOnTheirWay() {
        openHome();
        home.rlSearch.performClick();
        ApiRule.waitFor(() -> home.rvSearchMovie.getAdapter().getItemCount() == 5);
        Store.User user = api.store().userByEmail("viewer@example.com");
        // Baseline size; the search sent below should add one entry to it.
        int kept = user.searchHistory.size();
        home.etSearch.setText("golden");
        home.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Closes search right after sending it, before the results arrive.
        home.findViewById(R.id.iv_search_close).performClick();
        // The history growing proves the search request went out before the close.
        ApiRule.waitFor(() -> user.searchHistory.size() > kept);
        // Takes the store's monitor before editing its list, the same lock the log helpers hold.
        synchronized (api.store()) {
            user.searchHistory.remove(0); // the history other cases of this class read stays as seeded
        }
        // Waits a further second so any late result would have arrived; the layout must still be
        // GONE and the list empty.
        long end = System.currentTimeMillis() + 1000;
        ApiRule.waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(View.GONE, home.searchLayout.getVisibility());
        assertEquals(0, home.rvSearchMovie.getAdapter().getItemCount());
    }

    @Test
    public void searchWithNoMatchShowsEmptyText() {
        openHome();
        home.rlSearch.performClick();
        // "zzzz" matches nothing in the stub data, so the empty text shows and no rows are listed.
        search("zzzz");
        assertEquals(View.VISIBLE, home.tvSearchEmpty.getVisibility());
        assertEquals(0, home.rvSearchMovie.getAdapter().getItemCount());
    }

    @Test
    public void liveButtonPlaysTheFirstChannel() {
        openHome();
        home.ivLive.performClick();
        Intent play = nextStarted();
        assertEquals(UrlPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getBooleanExtra("live", false));
        // The live start carries live=true and the first channel's stream URL, which ends in
        // live1/medium.m3u8.
        assertTrue(play.getStringExtra("live_url").endsWith("live1/medium.m3u8"));
    }

    @Test
    public void logoutFromDrawerForgetsUserAndReturnsToSplash() {
        openHome();
        // Drawer row 11 is logout; it asks for confirmation before going to the splash screen.
        SignedInHome.drawerRow(home, 11).performClick();
        confirmDialog();
        Intent next = nextStarted();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // A fresh PreferencesHelper reads the stored login state, which logout must have cleared.
        assertFalse(new PreferencesHelper(home).isLoggedIn());
    }

    @Test
    public void blacklistedSessionIsToldAndSignedOut() {
        // Marks the viewer's current session, looked up by the saved token, as blacklisted before
        // home opens, so the start-up check finds it; accepting the notice leads to the splash
        // screen.
        api.store().sessions.get(new PreferencesHelper(RuntimeEnvironment.getApplication()).getToken()).blacklisted = true;
        openHome();
        confirmDialog();
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(new PreferencesHelper(home).isLoggedIn());
    }

    private static boolean dialogShows(String text) {
        // Checks every shown dialog because several can be stacked; a match only needs the content
        // to contain the text.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof MaterialDialog && d.isShowing() && ((MaterialDialog) d).getContentView() != null
                    && ((MaterialDialog) d).getContentView().getText().toString().contains(text)) return true;
        }
        return false;
    }

    @Test
    public void freeUserIsShownFreemiumTextAndFreeAlert() {
        Global.INSTANCE.setShowNotiOneTime(false); // the alert shows once per app run; each test is a new run
        openHome();
        // The freemium text and the free alert must both be showing.
        ApiRule.waitFor(() -> dialogShows("Watch free movies every day.") && dialogShows("You can watch the free movies."));
    }

    @Test
    public void promotionPopsUpAndIsCounted() {
        // Baseline view count, since the class-wide store may already hold views from other cases.
        int seen = api.store().counters.getOrDefault("promo_view_count:1", 0);
        openHome();
        ApiRule.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("promote") != null);
        ApiRule.waitFor(() -> api.store().counters.get("promo_view_count:1") == seen + 1);
        assertEquals(View.VISIBLE, home.ivPromote.getVisibility());
    }

    @Test
    public void userIsRefreshedFromTheServer() {
        // Changes the coin count on the server before opening, so "55" in the stored user data can
        // only come from a refresh.
        api.store().userByEmail("viewer@example.com").coin = 55;
        openHome();
        ApiRule.waitFor(() -> "55".equals(new PreferencesHelper(home).getUserData().getCoin()));
    }

    @Test
    public void installedScreenRecorderFromTheServersListClosesTheApp() {
        // Installs a package named com.example.screenrecorder through the PackageManager shadow;
        // the case expects the server's recorder list to include it.
        PackageInfo recorder = new PackageInfo();
        recorder.packageName = "com.example.screenrecorder";
        recorder.applicationInfo = new ApplicationInfo();
        recorder.applicationInfo.packageName = recorder.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(recorder);
        openHome();
        ApiRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(warning).getMessage().toString().contains("video recorder"));
        // Accepting the warning closes the app; idle() runs the posted work before isFinishing is
        // checked.
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void appOpenAfterSignInIsCountedOncePerRun() {
        Global.INSTANCE.setAppOpenFirstTime(true); // once per app run; each test is a new run
        openHome();
        String userId = new PreferencesHelper(home).getUserData().getId();
        // Waits for both entries: an app_open with after_login "1" and a unique_app_open carrying
        // this user's id.
        ApiRule.waitFor(() -> logged("app_open", "after_login", "1") && logged("unique_app_open", "user_id", userId));
        long counted = appOpens();
        // A second home in the same run must add no app_open log; half a second is allowed for a
        // late one to arrive.
        openHome();
        long end = System.currentTimeMillis() + 500;
        ApiRule.waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(counted, appOpens());
    }

    private static long appOpens() {
        // Reads the logs under the store's monitor, the lock other cases also take before touching
        // store lists.
        synchronized (api.store()) {
            return api.store().logs.stream().filter(l -> l.has("_log") && "app_open".equals(l.get("_log").getAsString())).count();
        }
    }

    private static boolean logged(String log, String key, String value) {
        synchronized (api.store()) {
            // Matches entries whose "_log" field equals log and whose key field, read as a string,
            // equals value.
            return api.store().logs.stream().anyMatch(l -> l.has("_log") && log.equals(l.get("_log").getAsString())
                    && l.has(key) && value.equals(l.get(key).getAsString()));
        }
    }

    @Test
    public void dataPackUserIsToldTheServersAnswerToTheCheck() {
        LoginModel model = SignIn.viewer();
        // Saves the signed-in model again with a data-pack phone number, so home runs the
        // data-pack check on start-up.
        model.dataPackPhoneNo = "09420000001";
        LoginHelper.saveUser(model);
        openHome();
        ApiRule.waitFor(() -> dialogShows("You are not a data pack user."));
    }

    @Test
    public void termsItemOpensTheTermsPage() {
        openHome();
        // Drawer row 14 opens the in-app browser with type "tnc".
        SignedInHome.drawerRow(home, 14).performClick();
        Intent next = nextStarted();
        assertEquals(MaharBrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("tnc", next.getStringExtra("type"));
    }
}
