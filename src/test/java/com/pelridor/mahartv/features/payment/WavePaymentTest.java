/*
 * Checks Wave Pay from the operator chooser. Buying a package adds one invoice to the
 * replacement's store and starts WavePaymentActivity with that order's URL. The second test plays
 * the page's form post and follows the fail address. It then expects a "Payment Fail" dialog whose
 * confirm button closes the page without starting another screen and leaves every invoice unpaid.
 * Both tests reach the page through buyWithWavePay.
 */
package com.pelridor.mahartv.features.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.afollestad.materialdialogs.DialogAction;
import com.google.gson.JsonObject;
import com.pelridor.mahartv.ApiRule;
import com.pelridor.mahartv.R;
import com.pelridor.mahartv.SignIn;
import com.pelridor.mahartv.features.payment.wavepay.WavePaymentActivity;
import com.pelridor.mahartv.injection.module.NetworkModule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;

/** Wave Pay from the operator chooser: the package is paid on Wave Pay's page (WavePaymentActivity). */
@RunWith(RobolectricTestRunner.class)
public class WavePaymentTest {

    @ClassRule
    public static final ApiRule api = new ApiRule();

    @Test
    public void buyingAPackageOpensTheWavePayPageForIt() {
        // Invoices are counted first because the class rule's store is shared by both tests, so
        // earlier purchases may already be in it.
        int invoices = api.store().invoices.size();

        Intent page = buyWithWavePay();

        assertEquals(WavePaymentActivity.class.getName(), page.getComponent().getClassName());
        // This relies on the store's invoice map keeping insertion order: with 2 invoices before,
        // the new order is the key at index 2.
        String order = new ArrayList<>(api.store().invoices.keySet()).get(invoices);
        assertEquals(NetworkModule.baseUrl() + "wave_pay?order_id=" + order, page.getStringExtra("wave_payment_url"));
        // The first package listed (index 0) is expected to carry package id "1".
        assertEquals("1", page.getStringExtra("wave_payment_package_id"));
        assertEquals(PaymentSteps.PREMIUM_MOVIE, page.getStringExtra("wave_payment_conten_id"));
        assertEquals(invoices + 1, api.store().invoices.size());
    }

    /** The page posts its form for the order; the server's answer sends it on to Wave Pay's fail address. */
    @Test
    public void wavePayPageReportingFailureClosesAndLeavesTheOperatorScreen() throws IOException {
        Intent intent = buyWithWavePay();
        WavePaymentActivity page = Robolectric.buildActivity(WavePaymentActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.wvMptPayment);
        // The activity loads the form's HTML straight into the web view, and the shadow records
        // it.
        String form = shadowOf(web).getLastLoadData().data;
        assertTrue(form, form.contains("action=\"" + intent.getStringExtra("wave_payment_url") + "\""));

        // submitForm posts the form, requires a 303 answer and returns its Location once that page
        // is served.
        String fail = PaymentSteps.submitForm(form);
        web.loadUrl(fail);
        // The shadow web view neither fetches pages nor fires client callbacks, so the
        // finished-page event is raised by hand.
        shadowOf(web).getWebViewClient().onPageFinished(web, fail);

        assertEquals("Payment Fail", PaymentSteps.latestDialogText());
        PaymentSteps.latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(page.isFinishing());
        // No next activity means the page only closes and does not go on to another screen.
        assertNull(shadowOf(page).getNextStartedActivity());
        for (JsonObject invoice : api.store().invoices.values()) assertEquals("unpaid", invoice.get("status").getAsString());
    }

    /** Signs in, chooses Wave Pay for the premium movie, buys the first package and returns the page it starts. */
    private Intent buyWithWavePay() {
        SignIn.withLoginScreen();
        PaymentTypeActivity screen = PaymentSteps.startOperatorScreen(PaymentSteps.tapWatchOnPremiumMovie(),
                "Wave Pay", PaymentTypeActivity.class);
        // Wave Pay opens the general PaymentTypeActivity, told apart only by this extra.
        assertEquals("WAVEPAY", screen.getIntent().getStringExtra("payment_type"));

        PaymentSteps.buyPackage(screen, 0);

        // The purchase finishes asynchronously, so the test waits until the screen has started the
        // page.
        ApiRule.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }
}
