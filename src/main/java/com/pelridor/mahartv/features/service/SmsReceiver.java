/*
 * Handles the result of sending an SMS. Success goes to the SmsSend listener as true, while each
 * of the four listed SmsManager error codes shows a short Toast with fixed text and calls no
 * listener.
 */
package com.pelridor.mahartv.features.service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.Toast;

import com.pelridor.mahartv.utils.ColoredToast;

public class SmsReceiver extends BroadcastReceiver {

    private Context mContext;
    private ColoredToast tst;

    /**
     * The stored context is the one the error Toasts below use.
     */
    public SmsReceiver(Context context) {
        mContext = context;
        tst = new ColoredToast(mContext);
    }

    public SmsReceiver() {
    }

    public void setListener(SmsSend listener) {
        this.smsSend = listener;
    }

    private SmsSend smsSend;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Result codes not listed in the switch, RESULT_CANCELED among them, lead to no action.
        int resultCode = getResultCode();

        switch (resultCode) {
            case Activity.RESULT_OK:
                // setListener must have been called before the broadcast arrives.
                smsSend.SmsSendReport(true);
                break;
            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                Toast.makeText(mContext, "Generic failure", Toast.LENGTH_SHORT).show();
                break;
            case SmsManager.RESULT_ERROR_NO_SERVICE:
                Toast.makeText(mContext, "No service", Toast.LENGTH_SHORT).show();
                break;
            case SmsManager.RESULT_ERROR_NULL_PDU:
                Toast.makeText(mContext, "Null PDU", Toast.LENGTH_SHORT).show();
                break;
            case SmsManager.RESULT_ERROR_RADIO_OFF:
                Toast.makeText(mContext, "Radio off", Toast.LENGTH_SHORT).show();
                break;
        }
    }


    public interface SmsSend {
        void SmsSendReport(boolean status);
    }
}
