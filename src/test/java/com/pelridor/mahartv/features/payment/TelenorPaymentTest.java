/*
 * Takes a signed-in user through the Telenor screen against the ApiRule server replacement. The
 * user opens the premium movie, chooses Telenor, buys the first package, enters a phone number and
 * then a wrong SMS code, and should see the invalid-code message. Its input dialogs use redeem_ed
 * and redeem_btn, so it has its own helper instead of PaymentSteps.enterCode.
 */
package com.pelridor.mahartv.features.payment;

import android.app.Dialog;
import android.widget.EditText;

import com.pelridor.mahartv.ApiRule;
import com.pelridor.mahartv.R;
import com.pelridor.mahartv.SignIn;
import com.pelridor.mahartv.features.payment.telenor.TelenorPaymentActivity;
import com.pelridor.mahartv.utils.MMConvertUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The Telenor operator screen as the payment dialog opens it: package, terms, phone number, SMS code. */
@RunWith(RobolectricTestRunner.class)
public class TelenorPaymentTest {

    @ClassRule
    public static final ApiRule api = new ApiRule();

    @Test
    public void wrongSmsCodeEndsInTheInvalidCodeMessage() {
        SignIn.withLoginScreen();
        TelenorPaymentActivity screen = PaymentSteps.startOperatorScreen(PaymentSteps.tapWatchOnPremiumMovie(),
                "Telenor", TelenorPaymentActivity.class);

        PaymentSteps.buyPackage(screen, 0);
        // With no previous dialog, any dialog with a redeem_ed field counts. The returned phone
        // dialog is passed on so that the code step waits for a different dialog.
        Dialog phone = enterWhenAsked(null, "0912345678");
        enterWhenAsked(phone, "1234");

        // dialogShown searches every dialog shown so far, so the check still holds if another
        // dialog opens after the message.
        ApiRule.waitFor(() -> PaymentSteps.dialogShown(new MMConvertUtils(screen).convertLanguage("OTP ကုဒ် မှားနေပါသည်။", "Invalid OTP code!")));
    }

    /** Waits for a new input dialog (not the previous one) and sends the text. */
    private Dialog enterWhenAsked(Dialog previous, String text) {
        // The identity check against the previous dialog keeps the dialog that was just sent from
        // ending the wait while it is still the latest.
        ApiRule.waitFor(() -> ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().findViewById(R.id.redeem_ed) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.redeem_ed)).setText(text);
        d.findViewById(R.id.redeem_btn).performClick();
        return d;
    }
}
