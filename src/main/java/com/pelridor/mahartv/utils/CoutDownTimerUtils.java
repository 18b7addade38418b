/*
 * Runs a three-minute countdown for a resend-code screen. Every second it writes a localized
 * prompt and the remaining mm:ss into a TextView. When time runs out it shows a resend message,
 * enables the resend button and restyles its layout. The stored language preference picks English
 * or Myanmar text, and Myanmar text is converted with Rabbit.uni2zg when MDetect reports that the
 * device does not use Unicode.
 */
package com.pelridor.mahartv.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.local.PreferencesHelper;

import me.myatminsoe.mdetect.MDetect;

public class CoutDownTimerUtils {
    Context mContext;
    PreferencesHelper helper;
    private int minutes = 3;
    /**
     * Countdown length in milliseconds: 3 * 60 * 1000 = 180000.
     */
    private long millis = 3 * 60 * 1000;


    /**
     * Keeps the context for resources and colors, and builds the PreferencesHelper that the
     * language checks read.
     */
    public CoutDownTimerUtils(Context pContext) {
        mContext = pContext;
        helper = new PreferencesHelper(mContext);
    }

    /**
     * Builds the prompt placed before the time. It uses the Myanmar resource, converted when the
     * device is not Unicode, and otherwise a fixed English sentence.
     */
    public String getStr() {
        String str ;
        if (helper.isMMLanguage()) {
            if (MDetect.INSTANCE.isUnicode())
                str = mContext.getString(R.string.code_resend_mm);
            else
                str = me.myatminsoe.mdetect.Rabbit.uni2zg(mContext.getString(R.string.code_resend_mm));
        }
        else {
            str = "If sms code is not return resend Again";
        }
        return str;
    }

    public void countTimer(final TextView tv, final Button resendBtn,final ViewGroup layout) {
//This will count down after the user request for a code, the count down is 3 mins
        new CountDownTimer(millis, 1000) {
            public void onTick(long millisUntilFinished) {
                // Works in whole seconds and strips whole hours, so only minutes and seconds
                // remain; with a 180 s start there are never any hours to strip.
                long v_onTick = millisUntilFinished / 1000;
                v_onTick -= (v_onTick / 3600) * 60 * 60;

                // Example: 125000 ms left gives 125 s, min 2 and Sec 5, shown as 02:05.
                int min = (int) (v_onTick / 60);
                int Sec = (int) (v_onTick - (min * 60));
                tv.setText(getStr()
                        + " : " + String.format("%02d", min) + ":" + String.format("%02d", Sec));
            }

            public void onFinish() {

                if (helper.isMMLanguage()) {
                    if (MDetect.INSTANCE.isUnicode())
                        tv.setText(mContext.getString(R.string.resend_mm));
                    else
                        tv.setText(me.myatminsoe.mdetect.Rabbit.uni2zg(mContext.getString(R.string.resend_mm)));
                }
                else {
                    tv.setText("To Get Code Again");
                }
                // Enables the button, sets the ripple background and changes the text color only
                // once the countdown has finished.
                resendBtn.setEnabled(true);
                layout.setBackgroundResource(R.drawable.custome_ripple);
                resendBtn.setTextColor(ContextCompat.getColor(mContext,R.color.colorAccent));
                this.cancel();
            }
        }.start();
    }
}
