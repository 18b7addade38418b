package com.pelridor.mahartv.features.payment;

import static org.junit.Assert.assertEquals;

import com.pelridor.mahartv.ApiRule;
import com.pelridor.mahartv.SignIn;
import com.pelridor.mahartv.features.payment.kbzpay.KBZPaymentActivity;
import com.pelridor.mahartv.utils.ErrorMessageUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The KBZPay screen as the payment dialog opens it: the order goes to KBZPay through the server, which refuses it. */
@RunWith(RobolectricTestRunner.class)
public class KBZPaymentTest {

    @ClassRule
    public static final ApiRule api = new ApiRule();

    @Test
    public void kbzPayOrderTheServerRefusesShowsItsAnswer() {
        SignIn.withLoginScreen();
        KBZPaymentActivity screen = PaymentSteps.startOperatorScreen(PaymentSteps.tapWatchOnPremiumMovie(),
                "KBZPay", KBZPaymentActivity.class);
        assertEquals("KBZPAY", screen.getIntent().getStringExtra("payment_type"));

        PaymentSteps.buyPackage(screen, 0);

        ApiRule.waitFor(() -> PaymentSteps.latestDialogText().equals(
                ErrorMessageUtils.getErrorMessage("Payment is not available.", screen)));
    }
}
