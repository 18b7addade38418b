package com.pelridor.mahartv.features.payment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.pelridor.mahartv.ApiRule;
import com.pelridor.mahartv.R;
import com.pelridor.mahartv.features.payment.kbzpay.KBZPaymentActivity;
import com.pelridor.mahartv.utils.ErrorMessageUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The KBZPay screen as the payment dialog opens it: the order goes to KBZPay through the server, which refuses it. */
@RunWith(RobolectricTestRunner.class)
public class KBZPaymentTest {

    @ClassRule
    public static final ApiRule api = new ApiRule();

    @Test
    public void kbzPayOrderTheServerRefusesShowsItsAnswer() {
        PaymentSteps.addOperator(api, 10, "KBZPay", "KBZPAY", 1);
        PaymentSteps.signIn();
        Intent intent = PaymentSteps.operatorScreen(PaymentSteps.tapWatchOnPremiumMovie(), "KBZPay");
        assertEquals(KBZPaymentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("KBZPAY", intent.getStringExtra("payment_type"));
        KBZPaymentActivity screen = Robolectric.buildActivity(KBZPaymentActivity.class, intent).setup().get();

        ((LinearLayout) screen.findViewById(R.id.llPackages)).getChildAt(0).performClick();
        View buy = screen.findViewById(R.id.btnBuy);
        ApiRule.waitFor(() -> buy.getVisibility() == View.VISIBLE);
        buy.performClick();

        ApiRule.waitFor(() -> PaymentSteps.latestDialogText().equals(
                ErrorMessageUtils.getErrorMessage("Payment is not available.", screen)));
    }
}
