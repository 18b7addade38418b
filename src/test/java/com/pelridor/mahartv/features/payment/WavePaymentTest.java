package com.pelridor.mahartv.features.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.pelridor.mahartv.ApiRule;
import com.pelridor.mahartv.R;
import com.pelridor.mahartv.features.payment.wavepay.WavePaymentActivity;
import com.pelridor.mahartv.injection.module.NetworkModule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Wave Pay from the operator chooser: the package is paid on Wave Pay's page, posted through the app's server. */
@RunWith(RobolectricTestRunner.class)
public class WavePaymentTest {

    @ClassRule
    public static final ApiRule api = new ApiRule();

    @Test
    public void buyingAPackageOpensTheWavePayPageForIt() {
        PaymentSteps.addOperator(api, 11, "Wave Pay", "WAVEPAY", 1);
        PaymentSteps.signIn();
        Intent intent = PaymentSteps.operatorScreen(PaymentSteps.tapWatchOnPremiumMovie(), "Wave Pay");
        assertEquals("WAVEPAY", intent.getStringExtra("payment_type"));
        PaymentTypeActivity screen = Robolectric.buildActivity(PaymentTypeActivity.class, intent).setup().get();
        int invoices = api.store().invoices.size();

        ((LinearLayout) screen.findViewById(R.id.llPackages)).getChildAt(0).performClick();
        View buy = screen.findViewById(R.id.btnBuy);
        ApiRule.waitFor(() -> buy.getVisibility() == View.VISIBLE);
        buy.performClick();

        ApiRule.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(WavePaymentActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("wave_payment_url").startsWith(NetworkModule.baseUrl()));
        assertEquals("1", page.getStringExtra("wave_payment_package_id"));
        assertEquals(PaymentSteps.PREMIUM_MOVIE, page.getStringExtra("wave_payment_conten_id"));
        assertEquals(invoices + 1, api.store().invoices.size());
    }
}
