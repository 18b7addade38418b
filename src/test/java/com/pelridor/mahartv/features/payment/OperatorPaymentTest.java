package com.pelridor.mahartv.features.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.pelridor.mahartv.ApiRule;
import com.pelridor.mahartv.R;
import com.pelridor.mahartv.SignIn;
import com.pelridor.mahartv.apistub.Store;
import com.pelridor.mahartv.features.payment.mptweb.MptWebPaymentActivity;
import com.pelridor.mahartv.utils.Global;
import com.pelridor.mahartv.utils.ErrorMessageUtils;
import com.pelridor.mahartv.utils.MMConvertUtils;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The MPT operator screen (PaymentTypeActivity) as the payment dialog opens it: package, terms, phone, SMS code. */
@RunWith(RobolectricTestRunner.class)
public class OperatorPaymentTest {

    @ClassRule
    public static final ApiRule api = new ApiRule();

    private PaymentTypeActivity screen;

    @Before
    public void openMptScreen() {
        SignIn.withLoginScreen();
        screen = PaymentSteps.startOperatorScreen(PaymentSteps.tapWatchOnPremiumMovie(), "MPT", PaymentTypeActivity.class);
    }

    @Test
    public void wrongSmsCodeForAPackageEndsInTheInvalidCodeMessageAndNothingIsPaid() {
        wrongSmsCodeEndsInTheInvalidCodeMessage(0);
        Store.User user = api.store().userByEmail("viewer@example.com");
        assertEquals("Free User", user.userType);
        assertEquals("No", user.subscribeActive);
    }

    @Test
    public void wrongSmsCodeForThisMovieAloneEndsInTheInvalidCodeMessage() {
        int rentals = api.store().userByEmail("viewer@example.com").rentals.size();
        wrongSmsCodeEndsInTheInvalidCodeMessage(2);
        assertEquals(rentals, api.store().userByEmail("viewer@example.com").rentals.size());
    }

    private void wrongSmsCodeEndsInTheInvalidCodeMessage(int packageIndex) {
        buyPackage(packageIndex);
        PaymentSteps.wrongSmsCodeEndsInTheInvalidCodeMessage(screen);
    }

    @Test
    public void phoneNumberTheOperatorRejectsShowsInvalidPhoneNumber() {
        buyPackage(0);
        PaymentSteps.enterCode("091234");

        ApiRule.waitFor(() -> PaymentSteps.latestDialogText().equals(
                ErrorMessageUtils.getErrorMessage("Invalid Phone Number!", screen)));
    }

    @Test
    public void resendAsksTheOperatorForANewCodeUnderANewOrder() {
        buyPackage(0);
        Dialog phoneDialog = ShadowDialog.getLatestDialog();
        PaymentSteps.enterCode("0912345678");
        PaymentSteps.waitForCodeDialog(phoneDialog);
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        int invoices = api.store().invoices.size();
        int requests = api.store().billingTransactions.size();

        codeDialog.findViewById(R.id.recend_btn).performClick();

        ApiRule.waitFor(() -> api.store().billingTransactions.size() == requests + 1);
        assertEquals(invoices + 1, api.store().invoices.size());
        assertTrue(codeDialog.isShowing());
    }

    @Test
    public void packageTheOperatorHoldsInGraceIsExplainedNotSoldAgain() {
        Store.User user = api.store().userByEmail("viewer@example.com");
        user.paymentStatus = "grace";
        try {
            int requests = api.store().billingTransactions.size();
            buyPackage(0);
            PaymentSteps.enterCode("0912345678");

            ApiRule.waitFor(() -> PaymentSteps.latestDialogText().equals("Your package is in grace state."));
            assertEquals(requests, api.store().billingTransactions.size());
        } finally {
            user.paymentStatus = "unpaid";
        }
    }

    @Test
    public void parkedPackageIsUnsubscribedFromTheParkingNotice() {
        Store.User user = api.store().userByEmail("viewer@example.com");
        user.paymentStatus = "parking";
        try {
            buyPackage(0);
            PaymentSteps.enterCode("0912345678");
            ApiRule.waitFor(() -> PaymentSteps.latestDialogText().equals("Your package is in parking state."));

            PaymentSteps.latestDialog().getActionButton(DialogAction.POSITIVE).performClick();

            MMConvertUtils mm = new MMConvertUtils(screen);
            ApiRule.waitFor(() -> PaymentSteps.latestDialogText().equals(mm.convertLanguage(
                    screen.getString(R.string.unsubscribe_successful_mm), screen.getString(R.string.unsubscribe_successful_en))));
            assertEquals("unpaid", user.paymentStatus);
        } finally {
            user.paymentStatus = "unpaid";
        }
    }

    @Test
    public void sessionThatExpiredOnTheOperatorScreenIsReportedWhenAPackageIsTapped() {
        Store store = api.store();
        store.sessions.get(store.tokenOf(store.userByEmail("viewer@example.com"))).expiresAt = LocalDateTime.now().minusMinutes(1);

        ((LinearLayout) screen.findViewById(R.id.llPackages)).getChildAt(0).performClick();

        MMConvertUtils mm = new MMConvertUtils(screen);
        ApiRule.waitFor(() -> PaymentSteps.latestDialogText().equals(mm.convertLanguage(
                screen.getString(R.string.token_expired_mm), screen.getString(R.string.token_expired_en))));
        assertEquals(View.GONE, screen.findViewById(R.id.btnBuy).getVisibility());
    }

    /** The operator's page refuses; the test plays the web view, which reads the page's title and second paragraph. */
    @Test
    public void onTheMptNetworkAPackageOpensTheOperatorsPaymentPageWhichRefuses() throws IOException {
        api.store().operatorNetworks.add(new Store.OperatorNetwork("127.0.0.1", "09420000001", "MPT"));
        // As Home leaves it after the server's network check.
        Global.INSTANCE.setMptNetwork(true);
        try {
            PaymentSteps.buyPackage(screen, 0);
            ApiRule.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
            Intent intent = shadowOf(screen).getNextStartedActivity();
            assertEquals(MptWebPaymentActivity.class.getName(), intent.getComponent().getClassName());
            String url = intent.getStringExtra("mpt_payment_url");
            assertTrue(url.startsWith(api.store().base + "mpt_payment?trans_id=ORD"));
            MptWebPaymentActivity page = Robolectric.buildActivity(MptWebPaymentActivity.class, intent).setup().get();
            WebView web = page.findViewById(R.id.wvMptPayment);
            assertEquals(url, shadowOf(web).getLastLoadedUrl());

            String html = PaymentSteps.page(url);
            Matcher title = Pattern.compile("<title>(.*?)</title>").matcher(html);
            Matcher paragraph = Pattern.compile("<p>(.*?)</p>").matcher(html);
            assertTrue(html, title.find() && paragraph.find() && paragraph.find());
            WebView loaded = new WebView(page) {
                @Override
                public String getTitle() {
                    return title.group(1);
                }
            };
            shadowOf(web).getWebViewClient().onPageFinished(loaded, url);
            shadowOf(loaded).getLastEvaluatedJavascriptCallback().onReceiveValue("\"\\u003Chtml>" + paragraph.group(1) + "\\u003C/html>\"");

            assertTrue(PaymentSteps.latestDialogText(), PaymentSteps.latestDialogText().contains("Payment is not available."));
            PaymentSteps.latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
            assertTrue(page.isFinishing());
            assertNull(shadowOf(page).getNextStartedActivity());
            assertEquals("No", api.store().userByEmail("viewer@example.com").subscribeActive);
        } finally {
            api.store().operatorNetworks.clear();
            Global.INSTANCE.setMptNetwork(false);
        }
    }

    /** Taps the package, waits for its terms, taps buy and waits for the phone number dialog. */
    private void buyPackage(int index) {
        PaymentSteps.buyPackage(screen, index);
        PaymentSteps.waitForCodeDialog(null);
    }
}
