package com.pelridor.mahartv.features.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.afollestad.materialdialogs.DialogAction;
import com.pelridor.mahartv.ApiRule;
import com.pelridor.mahartv.R;
import com.pelridor.mahartv.SignIn;
import com.pelridor.mahartv.features.home.HomeActivity;
import com.pelridor.mahartv.features.payment.ooredoo.OoredooPaymentResultUrlActivity;
import com.pelridor.mahartv.features.payment.ooredoo.OoredooPaymentTypeActivity;
import com.pelridor.mahartv.injection.module.NetworkModule;
import com.pelridor.mahartv.utils.ErrorMessageUtils;
import com.pelridor.mahartv.utils.MMConvertUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ooredoo from the operator chooser, and Ooredoo's result page (OoredooPaymentResultUrlActivity). */
@RunWith(RobolectricTestRunner.class)
public class OoredooPaymentTest {

    @ClassRule
    public static final ApiRule api = new ApiRule();

    @Test
    public void ooredooPaymentTheServerRefusesShowsItsAnswer() {
        SignIn.withLoginScreen();
        OoredooPaymentTypeActivity screen = PaymentSteps.startOperatorScreen(PaymentSteps.tapWatchOnPremiumMovie(),
                "Ooredoo", OoredooPaymentTypeActivity.class);
        int invoices = api.store().invoices.size();

        PaymentSteps.buyPackage(screen, 0);

        ApiRule.waitFor(() -> PaymentSteps.latestDialogText().equals(
                ErrorMessageUtils.getErrorMessage("Payment is not available.", screen)));
        assertEquals(invoices + 1, api.store().invoices.size());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * The result page as OoredooPaymentTypeActivity.showOoredooUrl opens it (the stand-in never hands out an Ooredoo
     * page, so the test opens it and plays the operator page's redirect to its failure address).
     */
    @Test
    public void paymentPageReportingFailureLeadsBackHome() {
        String url = NetworkModule.baseUrl() + "ooredoo/pay";
        OoredooPaymentResultUrlActivity page = Robolectric.buildActivity(OoredooPaymentResultUrlActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OoredooPaymentResultUrlActivity.class)
                        .putExtra("ooredoo_payment_url", url)).setup().get();
        WebView web = page.findViewById(R.id.wvOoredooPayment);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        shadowOf(web).getWebViewClient().onPageFinished(web, url + "/failure");

        MMConvertUtils mm = new MMConvertUtils(page);
        assertEquals(mm.convertLanguage(page.getString(R.string.ooredoo_payment_fail_mm),
                page.getString(R.string.ooredoo_payment_fail_en)), PaymentSteps.latestDialogText());
        PaymentSteps.latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(page.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
