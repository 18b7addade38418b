/*
 * Drives start-up and sign-in from SplashActivity and LoginActivity against the API replacement in
 * the class rule. Tests build screens with Robolectric, click their views and poll with
 * ApiRule.waitFor for started intents, dialogs, toasts or store changes. Some tests change seed
 * data or the store, such as the version object, operator networks, session expiry or a user's
 * phone number, and restore it in finally. After each test, DialogUtils's static isLoggedIn flag
 * is reset, so the expired-token tests can show their dialog again. The NoExit security manager
 * lets the refresh test outlive the app's exit call.
 */
package com.pelridor.mahartv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.FacebookActivity;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.pelridor.mahartv.apistub.Store;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.features.home.HomeActivity;
import com.pelridor.mahartv.features.login.LoginActivity;
import com.pelridor.mahartv.features.signup.SignUpActivity;
import com.pelridor.mahartv.features.splash.SplashActivity;
import com.pelridor.mahartv.features.web_browser.MaharBrowserActivity;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.LocalDateTime;

/** Start and sign-in: from the launcher, the way a user goes. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The same ApiRule instance serves every test here, and its store() keeps sessions, users and
     * logs.
     */
    @ClassRule
    public static final ApiRule api = new ApiRule();

    /**
     * The token-expired dialog shows once per process (a static flag in DialogUtils); the app ends its process after a
     * refresh, so the next test starts as a new process would.
     */
    @After
    public void newProcess() throws Exception {
        // The flag is a private static, so reflection opens it. Setting it to true puts back the
        // value a fresh process starts with.
        Field shown = DialogUtils.class.getDeclaredField("isLoggedIn");
        shown.setAccessible(true);
        shown.setBoolean(null, true);
    }

    @Test
    public void emailLoginFromSplashReachesHome() {
        // Built with no intent, as the launcher starts it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.login).performClick();
        Intent toLogin = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.login_email_et)).setText("viewer@example.com");
        ((EditText) login.findViewById(R.id.login_password_et)).setText("viewer123");
        login.findViewById(R.id.login_btn).performClick();

        ApiRule.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Success is checked in the stored preferences as well as by the started screen.
        assertTrue(new PreferencesHelper(login).isLoggedIn());
    }

    @Test
    public void splashShowsTheServersBackgroundBanner() {
        SplashActivity splash = startSplash();
        // The banner pager is the first child of the sgb view, and it gets an adapter only once
        // the banners arrive.
        ViewPager pages = (ViewPager) ((ViewGroup) splash.findViewById(R.id.sgb)).getChildAt(0);
        ApiRule.waitFor(() -> pages.getAdapter() != null);
        assertEquals(api.store().seed.getAsJsonArray("splash_banners").size(), pages.getAdapter().getCount());
    }

    @Test
    public void startWithSignedInUserLoadsCategoriesAndGoesHome() {
        // A stored signed-in user is what sends the splash straight on to Home.
        SignIn.withLoginScreen();
        SplashActivity splash = startSplash();
        // The splash hides its content while it loads and forwards.
        assertEquals(View.GONE, splash.findViewById(R.id.splash_container).getVisibility());
        assertNextStarted(splash, HomeActivity.class);
    }

    @Test
    public void newerVersionOnServerIsOffered() {
        JsonObject version = api.store().seed.getAsJsonObject("version");
        // deepCopy keeps the original values, because the seed object is changed in place and
        // would otherwise lose them.
        JsonObject current = version.deepCopy();
        version.addProperty("version", "9.0.0");
        version.addProperty("force_download", "yes");
        try {
            SplashActivity splash = startSplash();
            // The offer shows as a fragment tagged version_update.
            ApiRule.waitFor(() -> splash.getSupportFragmentManager().findFragmentByTag("version_update") != null);
        } finally {
            // Restored in finally, so later tests see the seed's version even if this wait fails.
            version.addProperty("version", current.get("version").getAsString());
            version.addProperty("force_download", current.get("force_download").getAsString());
        }
    }

    @Test
    public void facebookSignInIsRefused() {
        SplashActivity splash = startSplash();
        splash.findViewById(R.id.face_book_login).performClick();
        // the SDK's login screen gets no answer here: the user leaves it
        Intent toFacebook = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), toFacebook.getComponent().getClassName());
        // A cancelled result stands for the user leaving the SDK screen without signing in.
        shadowOf(splash).receiveResult(toFacebook, Activity.RESULT_CANCELED, null);
        assertEquals(splash.getString(R.string.sign_in_refused_en), lastToast());
        assertFalse(new PreferencesHelper(splash).isLoggedIn());
    }

    @Test
    public void googleSignInIsRefused() {
        // as on a device: starting a screen that no declared activity takes fails (the sign-in screen isn't declared)
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        SplashActivity splash = startSplash();
        splash.findViewById(R.id.google_login).performClick();
        // The failed start surfaces as the refusal toast, with no sign-in stored.
        assertEquals(splash.getString(R.string.sign_in_refused_en), lastToast());
        assertFalse(new PreferencesHelper(splash).isLoggedIn());
    }

    @Test
    public void phoneLoginOffTheMptNetworkShowsTheServersMessage() {
        SplashActivity splash = startSplash();
        splash.findViewById(R.id.account_login).performClick();
        // No operator network is registered for the request, so the server answers with this
        // message.
        ApiRule.waitFor(() -> "Your mobile data is not MPT network".equals(lastToast()));
        assertFalse(new PreferencesHelper(splash).isLoggedIn());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void phoneLoginOverTheMptNetworkSignsInTheAccountOfThatNumber() {
        // Index 2 holds the second account; it gets a phone number only for this test.
        Store.User user = api.store().users.get(2);
        user.phoneNo = "09420000002";
        // Maps the loopback address to that number on MPT, which lets the server resolve the
        // caller.
        api.store().operatorNetworks.add(new Store.OperatorNetwork("127.0.0.1", user.phoneNo, "MPT"));
        try {
            SplashActivity splash = startSplash();
            splash.findViewById(R.id.account_login).performClick();
            ApiRule.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
            assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            // The stored token's session must belong to that user, which proves the phone path
            // signed in the right account.
            assertEquals(user.id, api.store().sessions.get(new PreferencesHelper(splash).getToken()).userId);
        } finally {
            // Restored so that other tests again run off the MPT network with no phone number.
            api.store().operatorNetworks.clear();
            user.phoneNo = "";
        }
    }

    @Test
    public void appOpenIsCountedBeforeLogin() {
        // Counted before the splash starts, so that only the new log entry raises the count.
        int before = appOpenLogs();
        startSplash();
        ApiRule.waitFor(() -> appOpenLogs() > before);
    }

    @Test
    public void termsPolicyAndSignUpOpenTheirScreens() {
        SplashActivity splash = startSplash();
        splash.findViewById(R.id.splash_term_tv).performClick();
        Intent terms = assertNextStarted(splash, MaharBrowserActivity.class);
        // The browser screen is told which page to show by the type extra: tnc for terms, pc for
        // policy.
        assertEquals("tnc", terms.getStringExtra("type"));
        splash.findViewById(R.id.splash_policy_tv).performClick();
        Intent policy = assertNextStarted(splash, MaharBrowserActivity.class);
        assertEquals("pc", policy.getStringExtra("type"));
        splash.findViewById(R.id.splash_signup_tv).performClick();
        assertNextStarted(splash, SignUpActivity.class);
    }

    @Test
    public void choosingMyanmarSwitchesTheTextsAndIsKept() {
        SplashActivity splash = startSplash();
        TextView emailLogin = splash.findViewById(R.id.email_login_tv);
        assertEquals(splash.getString(R.string.email_login_en), emailLogin.getText().toString());
        splash.findViewById(R.id.myanmar_language).performClick();
        assertEquals(splash.getString(R.string.email_login_mm), emailLogin.getText().toString());
        assertTrue(new PreferencesHelper(splash).isMMLanguage());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = SignIn.fillLogin("viewer@example.com", "wrong-password");
        ApiRule.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The refusal is shown as a dialog with the English login error, and nothing is stored or
        // started.
        assertEquals(login.getString(R.string.login_error_en), dialogText());
        assertFalse(new PreferencesHelper(login).isLoggedIn());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordAsksTheServerForAReset() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgot_password_tv).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.redeem_ed)).setText("second@example.com");
        input.findViewById(R.id.redeem_btn).performClick();
        // The server records the reset request before the app shows the server's reply as a toast.
        ApiRule.waitFor(() -> api.store().passwordResets.contains("second@example.com"));
        ApiRule.waitFor(() -> "We have e-mailed your password reset link!".equals(lastToast()));
    }

    @Test
    public void emptyPasswordIsNotSent() {
        int sessions = api.store().sessions.size();
        LoginActivity login = SignIn.fillLogin("viewer@example.com", "");
        // Running the queued main-thread work lets the field error appear.
        shadowOf(login.getMainLooper()).idle();
        assertNotNull(((EditText) login.findViewById(R.id.login_password_et)).getError());
        // An unchanged session count shows that no login reached the server.
        assertEquals(sessions, api.store().sessions.size());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void expiredTokenIsRefreshedAndTheAppRestarts() {
        HomeActivity home = startHomeWithExpiredSession();
        String expired = Hawk.get("token");
        SecurityManager previous = System.getSecurityManager();
        // NoExit turns the app's exit after its restart into a SecurityException, so the test JVM
        // keeps running. The previous manager comes back in finally even if the wait fails.
        System.setSecurityManager(new NoExit());
        try {
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
            // A changed token in Hawk is the sign that the refresh answered.
            ApiRule.waitFor(() -> !expired.equals(Hawk.get("token")));
        } finally {
            System.setSecurityManager(previous);
        }
        String fresh = Hawk.get("token");
        // The new token must also be in the saved user data, and the old session must be
        // blacklisted on the server.
        assertEquals(fresh, new PreferencesHelper(home).getUserData().getSessionToken());
        assertTrue(api.store().sessions.get(expired).blacklisted);
        assertNextStarted(home, SplashActivity.class);
    }

    @Test
    public void refusedRefreshAsksAgain() {
        HomeActivity home = startHomeWithExpiredSession();
        Dialog first = ShadowDialog.getLatestDialog();
        // Removing the expired session from the store makes the refresh request fail.
        api.store().sessions.remove((String) Hawk.get("token"));
        ((MaterialDialog) first).getActionButton(DialogAction.POSITIVE).performClick();
        // A second, different dialog with the same expiry text must appear, and the user stays
        // signed in.
        ApiRule.waitFor(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing()
                && dialogText().equals(home.getString(R.string.token_expired_en)));
        assertTrue(new PreferencesHelper(home).isLoggedIn());
    }

    @Test
    public void logoutFromTheDrawerEndsTheSession() {
        Intent toHome = SignIn.withLoginScreen("second@example.com", "second123");
        String token = Hawk.get("token");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        // Drawer item 11 asks to log out, and its confirmation's positive button ends the session.
        SignedInHome.tapDrawerItem(home, 11);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        ApiRule.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null
                && SplashActivity.class.getName().equals(shadowOf(home).peekNextStartedActivity().getComponent().getClassName()));
        assertFalse(new PreferencesHelper(home).isLoggedIn());
        // Blacklisting may land after the app has moved on, so it is waited for separately.
        ApiRule.waitFor(() -> api.store().sessions.get(token).blacklisted);
    }

    // ------------------------------------------------------------------ helpers

    private static SplashActivity startSplash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** A signed-in user whose session has run out opens the app: the launcher leads to Home, which meets the expiry. */
    private static HomeActivity startHomeWithExpiredSession() {
        SignIn.withLoginScreen();
        // Backdating the expiry by one minute makes the next authorised call find the session
        // expired.
        api.store().sessions.get((String) Hawk.get("token")).expiresAt = LocalDateTime.now().minusMinutes(1);
        SplashActivity splash = startSplash();
        Intent toHome = assertNextStarted(splash, HomeActivity.class);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        // The expiry is met on Home, so the wait is for its token-expired dialog.
        ApiRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && dialogText().equals(home.getString(R.string.token_expired_en)));
        return home;
    }

    private static Intent assertNextStarted(Activity from, Class<? extends Activity> screen) {
        // Starts can come after an asynchronous call, so this waits before taking the intent.
        ApiRule.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String dialogText() {
        // Assumes the newest dialog is a MaterialDialog with content text.
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString();
    }

    private static String lastToast() {
        // Running queued main-thread work first shows any toast that was posted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null) return text;
        // A toast with its own view falls back to the text in that view's standard message
        // TextView.
        TextView view = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return view == null ? null : view.getText().toString();
    }

    private static int appOpenLogs() {
        int n = 0;
        // Iterates while holding the store's monitor, so other code locking the same store cannot
        // add to logs mid-loop.
        synchronized (api.store()) {
            for (JsonObject log : api.store().logs) {
                // Only app_open entries whose before_login is 1 count.
                if ("app_open".equals(log.get("_log").getAsString()) && log.get("before_login").getAsInt() == 1) n++;
            }
        }
        return n;
    }

    /** Stands for the end of the process: the app's Runtime.exit after its restart is refused. */
    private static final class NoExit extends SecurityManager {
        /**
         * Every permission check other than exit passes, so installing this manager changes
         * nothing else.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            // Throwing here stops Runtime.exit, and the status is kept in the message.
            throw new SecurityException("exit " + status);
        }
    }
}
