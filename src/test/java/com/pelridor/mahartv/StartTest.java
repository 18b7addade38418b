package com.pelridor.mahartv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.features.home.HomeActivity;
import com.pelridor.mahartv.features.login.LoginActivity;
import com.pelridor.mahartv.features.splash.SplashActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Start and sign-in: from the launcher, the way a user goes. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @ClassRule
    public static final ApiRule api = new ApiRule();

    @Test
    public void emailLoginFromSplashReachesHome() {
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
        assertTrue(new PreferencesHelper(login).isLoggedIn());
    }
}
