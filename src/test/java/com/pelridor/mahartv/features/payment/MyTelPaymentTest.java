package com.pelridor.mahartv.features.payment;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.pelridor.mahartv.ApiRule;
import com.pelridor.mahartv.SignIn;
import com.pelridor.mahartv.features.payment.mytel.MyTelPaymentActivity;
import com.pelridor.mahartv.utils.ErrorMessageUtils;
import com.pelridor.mahartv.utils.MMConvertUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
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
        PaymentSteps.enterCode("091234");

        ApiRule.waitFor(() -> PaymentSteps.latestDialogText().equals(
                ErrorMessageUtils.getErrorMessage("Invalid MYTEL Phone Number!", screen)));
    }

    @Test
    public void wrongSmsCodeShowsTheOperatorsAnswerAndNothingIsPaid() {
        MyTelPaymentActivity screen = buyOnMyTel();
        Dialog phone = ShadowDialog.getLatestDialog();
        PaymentSteps.enterCode("0912345678");
        PaymentSteps.waitForCodeDialog(phone);
        PaymentSteps.enterCode("1234");

        ApiRule.waitFor(() -> PaymentSteps.dialogShown(new MMConvertUtils(screen).convertLanguage("OTP ကုဒ် မှားနေပါသည်။", "Invalid OTP")));
        assertEquals("No", api.store().userByEmail("viewer@example.com").subscribeActive);
    }

    /** Opens the MyTel screen from the payment dialog, taps the first package and buy, and waits for the phone dialog. */
    private MyTelPaymentActivity buyOnMyTel() {
        SignIn.withLoginScreen();
        MyTelPaymentActivity screen = PaymentSteps.startOperatorScreen(PaymentSteps.tapWatchOnPremiumMovie(),
                "MyTel", MyTelPaymentActivity.class);

        PaymentSteps.buyPackage(screen, 0);
        PaymentSteps.waitForCodeDialog(null);
        return screen;
    }
}
