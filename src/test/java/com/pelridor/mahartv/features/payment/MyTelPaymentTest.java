package com.pelridor.mahartv.features.payment;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelridor.mahartv.ApiRule;
import com.pelridor.mahartv.R;
import com.pelridor.mahartv.features.payment.mytel.MyTelPaymentActivity;
import com.pelridor.mahartv.utils.ErrorMessageUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The MyTel operator screen as the payment dialog opens it. */
@RunWith(RobolectricTestRunner.class)
public class MyTelPaymentTest {

    @ClassRule
    public static final ApiRule api = new ApiRule();

    @Test
    public void phoneNumberTheOperatorRejectsShowsInvalidPhoneNumber() {
        MyTelPaymentActivity screen = buyOnMyTel();
        enter("091234");

        ApiRule.waitFor(() -> PaymentSteps.latestDialogText().equals(
                ErrorMessageUtils.getErrorMessage("Invalid MYTEL Phone Number!", screen)));
    }

    @Test
    public void wrongSmsCodeShowsTheOperatorsAnswerAndNothingIsPaid() {
        buyOnMyTel();
        Dialog phone = ShadowDialog.getLatestDialog();
        enter("0912345678");
        ApiRule.waitFor(() -> ShadowDialog.getLatestDialog() != phone
                && ShadowDialog.getLatestDialog().findViewById(R.id.sms_code_ed) != null);
        enter("1234");

        ApiRule.waitFor(() -> PaymentSteps.latestDialogText().equals("The code is not valid."));
        assertEquals("No", api.store().userByEmail("viewer@example.com").subscribeActive);
    }

    /** Opens the MyTel screen from the payment dialog, taps the first package and buy, and waits for the phone dialog. */
    private MyTelPaymentActivity buyOnMyTel() {
        PaymentSteps.signIn();
        Intent intent = PaymentSteps.operatorScreen(PaymentSteps.tapWatchOnPremiumMovie(), "MyTel");
        assertEquals(MyTelPaymentActivity.class.getName(), intent.getComponent().getClassName());
        MyTelPaymentActivity screen = Robolectric.buildActivity(MyTelPaymentActivity.class, intent).setup().get();

        ((LinearLayout) screen.findViewById(R.id.llPackages)).getChildAt(0).performClick();
        View buy = screen.findViewById(R.id.btnBuy);
        ApiRule.waitFor(() -> buy.getVisibility() == View.VISIBLE);
        buy.performClick();
        ApiRule.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.sms_code_ed) != null);
        return screen;
    }

    private static void enter(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.sms_code_ed)).setText(text);
        d.findViewById(R.id.send_btn).performClick();
    }
}
