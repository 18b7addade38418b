/*
 * Passes an SMS delivery result to a registered deliveryReport callback: RESULT_OK becomes true
 * and RESULT_CANCELED becomes false, each sent with the string given to setListener.
 */
package com.pelridor.mahartv.features.service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SmsDeliveryReceiver extends BroadcastReceiver {

    private final String TAG = "SmsDeliveryReceiver: ";

    private Context mContext;

    deliveryReport delivery;
    private String mMessage;


    /**
     * The message string is stored as given and returned unchanged in every report, where it
     * arrives in the callback's phoneNumber parameter.
     */
    public void setListener(deliveryReport delivery, String message) {
        this.delivery = delivery;
        this.mMessage = message;
    }

    public SmsDeliveryReceiver() {
    }

    public SmsDeliveryReceiver(Context mContext) {
        this.mContext = mContext;
    }


    @Override
    public void onReceive(Context context, Intent intent) {

        int resultCode = getResultCode();
        // Any other result code is ignored, and when no listener has been set nothing is reported.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (delivery != null) {
                    delivery.report(true, mMessage);
                }
                break;
            case Activity.RESULT_CANCELED:
                if (delivery != null) {
                    delivery.report(false, mMessage);
                }
                break;
        }
    }


    public interface deliveryReport {
        void report(Boolean status, String phoneNumber);
    }
}
