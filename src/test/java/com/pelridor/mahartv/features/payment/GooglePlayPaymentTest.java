package com.pelridor.mahartv.features.payment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;

import com.pelridor.mahartv.ApiRule;
import com.pelridor.mahartv.R;
import com.pelridor.mahartv.features.payment.googleplay.GooglePlayPaymentActivity;
import com.pelridor.mahartv.utils.MMConvertUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Google Play from the operator chooser: Play Billing is not served here, so the purchase is reported as not made. */
@RunWith(RobolectricTestRunner.class)
public class GooglePlayPaymentTest {

    @ClassRule
    public static final ApiRule api = new ApiRule();

    @Test
    public void playPurchaseIsReportedAsNotMade() {
        PaymentSteps.addOperator(api, 9, "Google Play", "GOOGLE", 1);
        PaymentSteps.signIn();
        Intent intent = PaymentSteps.operatorScreen(PaymentSteps.tapWatchOnPremiumMovie(), "Google Play");
        assertEquals(GooglePlayPaymentActivity.class.getName(), intent.getComponent().getClassName());
        GooglePlayPaymentActivity screen = Robolectric.buildActivity(GooglePlayPaymentActivity.class, intent).setup().get();
        int invoices = api.store().invoices.size();

        ((LinearLayout) screen.findViewById(R.id.llPackages)).getChildAt(0).performClick();

        MMConvertUtils mm = new MMConvertUtils(screen);
        ApiRule.waitFor(() -> PaymentSteps.latestDialogText().equals(mm.convertLanguage(
                screen.getString(R.string.payment_not_bought_mm), screen.getString(R.string.payment_not_bought_en))));
        assertEquals(invoices, api.store().invoices.size());
    }
}
