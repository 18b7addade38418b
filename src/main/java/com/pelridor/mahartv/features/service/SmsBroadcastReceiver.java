/*
 * Listens for incoming SMS broadcasts and joins the bodies of all message parts into one string.
 * When the sender equals MPT_OLD_PHONE and the receiver was built with a MovieDetails context, it
 * passes that text to the registered getSmsListener after 800 ms.
 */
package com.pelridor.mahartv.features.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.pelridor.mahartv.features.details.MovieDetails;
import com.pelridor.mahartv.utils.debugLog;

public class SmsBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = SmsBroadcastReceiver.class.getSimpleName();

    public getSmsListener listener;

    /**
     * Set only by the one-argument constructor; with the no-argument constructor it stays null,
     * and the MovieDetails check below is then false.
     */
    public Context mContext;
    private String MPT_OLD_PHONE = "8686";
    private String MPT_NEW_PHONE = "65148";

    public SmsBroadcastReceiver(Context context) {
        mContext = context;
    }

    public SmsBroadcastReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
            SmsMessage[] msgs;
            String msg_from = "";
            String msgBody = "";
            msgs = Telephony.Sms.Intents.getMessagesFromIntent(intent);
            // A long SMS arrives in several parts: their bodies are joined in order, while the
            // sender is taken from the last part.
            for (SmsMessage msg : msgs) {
                msg_from = msg.getDisplayOriginatingAddress();
                msgBody += msg.getMessageBody();
            }
            debugLog.l("SmsBroadcastReceiveronSMS receive " + msgBody + "sender " + msg_from);
            // Only messages from the old MPT short code are forwarded, and only to the movie details screen
            if (msg_from.equals(MPT_OLD_PHONE) && mContext instanceof MovieDetails) {
                String message = msgBody;
                // Copying into a final local lets the lambda capture it; Handler() posts to the
                // looper of the thread running onReceive.
                new Handler().postDelayed(() -> listener.textChangeListener(message), 800);
            }
        }
    }

    public void setListener(getSmsListener listener) {
        this.listener = listener;
    }

    public interface getSmsListener {
        void textChangeListener(String msg);
    }
}
