package com.pelridor.mahartv.features.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.afollestad.materialdialogs.DialogAction;
import com.pelridor.mahartv.ApiRule;
import com.pelridor.mahartv.R;
import com.pelridor.mahartv.SignIn;
import com.pelridor.mahartv.apistub.Store;
import com.pelridor.mahartv.features.Player.UrlPlayerActivity;
import com.pelridor.mahartv.features.details.MovieDetails;
import com.pelridor.mahartv.features.home.HomeActivity;
import com.pelridor.mahartv.features.payment.fortumo.FortumoPaymentActivity;
import com.pelridor.mahartv.features.payment.fortumo.FortumoPaymentTypeActivity;
import com.pelridor.mahartv.injection.module.NetworkModule;
import com.pelridor.mahartv.utils.MMConvertUtils;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/**
 * Fortumo from the operator chooser: a package opens Fortumo's carrier-billing page (FortumoPaymentActivity), whose
 * form posts to the app's server. A WebView loads nothing here: the test posts the form as the page's script does,
 * and plays the success address that a payment would reach; what the page reports is checked with the server, which
 * alone grants the title.
 */
@RunWith(RobolectricTestRunner.class)
public class FortumoPaymentTest {

    @ClassRule
    public static final ApiRule api = new ApiRule();

    private FortumoPaymentTypeActivity screen;
    private Intent pageIntent;

    @Before
    public void signIn() {
        SignIn.withLoginScreen();
    }

    private void openFortumoScreen(MovieDetails movie) {
        screen = PaymentSteps.startOperatorScreen(movie, "Fortumo", FortumoPaymentTypeActivity.class);
    }

    @Test
    public void buyingOpensFortumosPagePostingThePackageToTheServer() {
        openFortumoScreen(PaymentSteps.tapWatchOnPremiumMovie());
        FortumoPaymentActivity page = buy();

        String html = shadowOf(webView(page)).getLastLoadData().data;
        assertTrue(html, html.contains("action=\"" + NetworkModule.baseUrl() + "fortumo/subscription\""));
        assertTrue(html, html.contains("name=\"package_id\" value=\"1\""));
    }

    @Test
    public void successThePageReportsIsCheckedWithTheServerWhichHasNoPayment() {
        openFortumoScreen(PaymentSteps.tapWatchOnPremiumMovie());
        pageReportsSuccess(buy());

        MMConvertUtils mm = new MMConvertUtils(screen);
        ApiRule.waitFor(() -> PaymentSteps.latestDialogText().equals(mm.convertLanguage(
                screen.getString(R.string.wating_download_movie_mm), screen.getString(R.string.wating_download_movie_eng))));
    }

    @Test
    public void successForAUserTheServerHasSubscribedPlaysTheMovie() {
        openFortumoScreen(PaymentSteps.tapWatchOnPremiumMovie());
        FortumoPaymentActivity page = buy();
        // Fortumo's payment reaches the server: test data, a subscription in the store.
        Store.User user = api.store().userByEmail("viewer@example.com");
        user.subscribeActive = "Yes";
        user.expireDate = "2099-12-31";
        try {
            pageReportsSuccess(page);

            ApiRule.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
            Intent player = shadowOf(screen).getNextStartedActivity();
            assertEquals(UrlPlayerActivity.class.getName(), player.getComponent().getClassName());
            assertTrue(player.getBooleanExtra("IS_PURCHASED", false));
        } finally {
            user.subscribeActive = "No";
            user.expireDate = "";
        }
    }

    @Test
    public void downloadForAUserTheServerHasSubscribedIsRegisteredAndOpensTheDownloads() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        openFortumoScreen(PaymentSteps.tapDownloadOnPremiumMovie());
        FortumoPaymentActivity page = buy();
        // Fortumo's payment reaches the server: test data, a subscription in the store.
        Store.User user = api.store().userByEmail("viewer@example.com");
        user.subscribeActive = "Yes";
        user.expireDate = "2099-12-31";
        int downloads = user.downloads.size();
        try {
            pageReportsSuccess(page);

            ApiRule.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
            Intent list = shadowOf(screen).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), list.getComponent().getClassName());
            assertEquals("has_download", list.getStringExtra("has_d"));
            assertEquals(downloads + 1, user.downloads.size());
        } finally {
            user.subscribeActive = "No";
            user.expireDate = "";
        }
    }

    /** The page's form, posted as its script does, is refused: the server sends the page on to its failure address. */
    @Test
    public void refusalThePageIsSentToIsShownAsAFailureAndLeadsHome() throws IOException {
        openFortumoScreen(PaymentSteps.tapWatchOnPremiumMovie());
        FortumoPaymentActivity page = buy();
        WebView web = webView(page);
        String failure = PaymentSteps.submitForm(shadowOf(web).getLastLoadData().data);
        shadowOf(web).getWebViewClient().onPageFinished(web, failure);

        assertEquals("Payment is not available.", PaymentSteps.latestDialogText());
        PaymentSteps.latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(page.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals("No", api.store().userByEmail("viewer@example.com").subscribeActive);
    }

    /** Taps the first package, waits for its terms, taps buy and opens the page the screen starts. */
    private FortumoPaymentActivity buy() {
        PaymentSteps.buyPackage(screen, 0);
        pageIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(FortumoPaymentActivity.class.getName(), pageIntent.getComponent().getClassName());
        return Robolectric.buildActivity(FortumoPaymentActivity.class, pageIntent).setup().get();
    }

    private static WebView webView(FortumoPaymentActivity page) {
        ViewGroup main = page.findViewById(R.id.fortumoMain);
        return (WebView) main.getChildAt(main.getChildCount() - 1);
    }

    /** Fortumo's page ends on its success address; OK on the page's notice returns to the operator screen. */
    private void pageReportsSuccess(FortumoPaymentActivity page) {
        WebView web = webView(page);
        shadowOf(web).getWebViewClient().onPageFinished(web, NetworkModule.baseUrl() + "fortumo/success?message=Paid");
        assertEquals("Paid", PaymentSteps.latestDialogText());
        PaymentSteps.latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        shadowOf(screen).receiveResult(pageIntent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }
}
