/*
 * Tests e-mail sign-up against the API replacement. Before each test, a device id is stored in
 * secure settings. The signUp helper builds SignUpActivity, fills e-mail, password and
 * confirmation, and taps the button. waitForDialog polls until the newest dialog is a
 * MaterialDialog with the expected text. One test arrives from the splash screen and ends at
 * LoginActivity. The other uses an e-mail the seed already holds and checks that nothing changes.
 */
package com.pelridor.mahartv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pelridor.mahartv.features.login.LoginActivity;
import com.pelridor.mahartv.features.signup.SignUpActivity;
import com.pelridor.mahartv.features.splash.SplashActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** E-mail sign-up, from the splash screen's sign-up entry. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * The same ApiRule instance serves both tests.
     */
    @ClassRule
    public static final ApiRule api = new ApiRule();

    @Before
    public void deviceHasAnId() {
        // a device always has one; the sign-up sends it as the imei
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                "5f3c9a1e7d2b4c60");
    }

    @Test
    public void signUpFromSplashAsksToActivateAndLeadsToLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.splash_signup_tv).performClick();
        Intent toSignUp = shadowOf(splash).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), toSignUp.getComponent().getClassName());

        // The address is not in the seed, so the server creates a new user.
        SignUpActivity signUp = signUp(toSignUp, "new@example.com");
        // Success is recognised by the activation message, matched exactly against the English
        // string.
        MaterialDialog dialog = waitForDialog(signUp.getString(R.string.activate_email_en));
        assertNotNull(api.store().userByEmail("new@example.com"));

        // Only the positive button of that dialog leads on to LoginActivity.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void takenEmailIsRefused() {
        // The user count is taken before the attempt, so the test can show that no account was
        // added.
        int users = api.store().users.size();
        // An empty intent stands for opening the screen directly rather than from the splash
        // screen.
        SignUpActivity signUp = signUp(new Intent(), "second@example.com");
        waitForDialog(signUp.getString(R.string.email_already_taken_en));
        assertEquals(users, api.store().users.size());
        // A refused sign-up stays on the screen and starts nothing.
        assertNull(shadowOf(signUp).getNextStartedActivity());
    }

    /**
     * Both password fields hold the same value, so only the e-mail decides the outcome.
     */
    private static SignUpActivity signUp(Intent intent, String email) {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
        ((EditText) signUp.findViewById(R.id.signup_email_et)).setText(email);
        ((EditText) signUp.findViewById(R.id.signup_password_et)).setText("secret123");
        ((EditText) signUp.findViewById(R.id.signup_confirm_password_et)).setText("secret123");
        signUp.findViewById(R.id.signup_btn).performClick();
        return signUp;
    }

    /**
     * getContentView is read without a null check, so a MaterialDialog without content text would
     * throw inside the wait.
     */
    private static MaterialDialog waitForDialog(String text) {
        ApiRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && text.equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString()));
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }
}
