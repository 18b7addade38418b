package com.pelridor.mahartv.features.payment;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;

import com.pelridor.mahartv.ApiRule;
import com.pelridor.mahartv.R;
import com.pelridor.mahartv.SignIn;
import com.pelridor.mahartv.features.payment.googleplay.GooglePlayPaymentActivity;
import com.pelridor.mahartv.utils.MMConvertUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Google Play from the operator chooser: Play Billing is not served here, so the purchase is reported as not made. */
@RunWith(RobolectricTestRunner.class)
public class GooglePlayPaymentTest {

    @ClassRule
    public static final ApiRule api = new ApiRule();

    @Test
    public void playPurchaseIsReportedAsNotMade() {
        SignIn.withLoginScreen();
        GooglePlayPaymentActivity screen = PaymentSteps.startOperatorScreen(PaymentSteps.tapWatchOnPremiumMovie(),
                "Google Play", GooglePlayPaymentActivity.class);
        int invoices = api.store().invoices.size();

        ((LinearLayout) screen.findViewById(R.id.llPackages)).getChildAt(0).performClick();

        MMConvertUtils mm = new MMConvertUtils(screen);
        ApiRule.waitFor(() -> PaymentSteps.latestDialogText().equals(mm.convertLanguage(
                screen.getString(R.string.payment_not_bought_mm), screen.getString(R.string.payment_not_bought_en))));
        assertEquals(invoices, api.store().invoices.size());
    }
}
