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
        Dialog phone = ShadowDialog.getLatestDialog();
        ((EditText) phone.findViewById(R.id.sms_code_ed)).setText("091234");
        phone.findViewById(R.id.send_btn).performClick();

        ApiRule.waitFor(() -> PaymentSteps.latestDialogText().equals(
                ErrorMessageUtils.getErrorMessage("Invalid MYTEL Phone Number!", screen)));
    }
}
