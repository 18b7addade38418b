/*
 * Robolectric tests for the page that the home drawer's item 14 opens. The first case follows the
 * drawer tap into MaharBrowserActivity and reads the HTML its WebView was given. The second stops
 * the stub API rule partway through and expects the activity's error view instead.
 */
package com.pelridor.mahartv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.pelridor.mahartv.features.home.HomeActivity;
import com.pelridor.mahartv.features.web_browser.MaharBrowserActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Terms page (drawer item 14). */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /**
     * Class-wide stub server shared by both cases; the second case takes it down and must bring it
     * back before returning.
     */
    @ClassRule
    public static final ApiRule api = new ApiRule();

    /**
     * Checks that the started intent targets MaharBrowserActivity, builds that activity from it,
     * and returns the HTML handed to its WebView through loadDataWithBaseURL.
     */
    private static String pageOf(Intent intent) {
        assertEquals(MaharBrowserActivity.class.getName(), intent.getComponent().getClassName());
        MaharBrowserActivity page = Robolectric.buildActivity(MaharBrowserActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webview);
        // The page data arrives asynchronously, so until the WebView is loaded the shadow's last
        // loadDataWithBaseURL record is null.
        ApiRule.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void termsOpenFromTheDrawer() {
        HomeActivity home = SignedInHome.start();
        SignedInHome.tapDrawerItem(home, 14);
        assertTrue(pageOf(shadowOf(home).getNextStartedActivity()).contains("Terms and Conditions"));
    }

    @Test
    public void withTheServerGoneTermsShowTheErrorView() throws Exception {
        HomeActivity home = SignedInHome.start();
        // Runs the rule's teardown mid-test so the page is requested with the server gone; the
        // home screen was already built while it was up.
        api.after();
        try {
            SignedInHome.tapDrawerItem(home, 14);
            // Built inline rather than through pageOf, whose wait for page data would never be
            // satisfied here.
            MaharBrowserActivity page = Robolectric.buildActivity(MaharBrowserActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
            View error = page.findViewById(R.id.error_view);
            ApiRule.waitFor(error::isShown);
        } finally {
            // Restores the class rule so later cases in the class find the server running.
            api.before();
        }
    }
}
