package com.pelridor.mahartv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pelridor.mahartv.features.home.HomeActivity;
import com.pelridor.mahartv.features.web_browser.MaharBrowserActivity;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Terms and privacy pages (drawer item 14, the phone dialog's links) and the phone dialog's resend countdown. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @ClassRule
    public static final ApiRule api = new ApiRule();

    private static String pageOf(Intent intent) {
        assertEquals(MaharBrowserActivity.class.getName(), intent.getComponent().getClassName());
        MaharBrowserActivity page = Robolectric.buildActivity(MaharBrowserActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webview);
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
        api.after();
        try {
            SignedInHome.tapDrawerItem(home, 14);
            MaharBrowserActivity page = Robolectric.buildActivity(MaharBrowserActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
            View error = page.findViewById(R.id.error_view);
            ApiRule.waitFor(error::isShown);
        } finally {
            api.before();
        }
    }

    @Test
    public void privacyOpensFromThePhoneDialog() {
        HomeActivity home = SignedInHome.start();
        new DialogUtils().showMptInputDialog(home, "input_phone", "", null, "", false, "");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.policy_tv).performClick();
        assertTrue(pageOf(shadowOf(home).getNextStartedActivity()).contains("Privacy Policy"));
    }

    @Test
    public void codeDialogCountsDownThenOffersResend() {
        HomeActivity home = SignedInHome.start();
        new DialogUtils().showMptInputDialog(home, "sms_code", "", null, "", false, "");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        TextView count = (TextView) dialog.findViewById(R.id.count_tv);
        View resend = dialog.findViewById(R.id.recend_btn);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(55));
        assertEquals("02 : 05", count.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(130));
        assertEquals(View.GONE, count.getVisibility());
        assertEquals(View.VISIBLE, resend.getVisibility());
    }
}
