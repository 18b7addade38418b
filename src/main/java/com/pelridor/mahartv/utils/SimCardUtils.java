/*
 * Checks whether a given phone number belongs to a SIM in the device, and whether exactly two SIMs
 * are active. From API 22 it reads active subscriptions through SubscriptionManager. Below that it
 * reads the line number from TelephonyManager, after a permission check.
 */
package com.pelridor.mahartv.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.List;

public class SimCardUtils {
    private static final String TAG = "PhoneUtils";


    private Context mContext;
    public SimCardUtils(Context context){
        mContext = context;
    }

    /**
     * Subscriptions whose carrier name equals one of two fixed names contribute their numbers, and
     * the method returns true if any of them equals buyingPhoneNo.
     */
    public Boolean checkSimNumber(String buyingPhoneNo){
        boolean isFoundSim = false;
        boolean isTrue = false;
        String mobileNo = "";
        List<String> listMPTSim = new ArrayList<>();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            SubscriptionManager manager = SubscriptionManager.from(FacebookSdk.getApplicationContext());
            List<SubscriptionInfo> subscriptionInfoList = manager.getActiveSubscriptionInfoList();
            // A null subscription list counts as zero SIMs. In that case isFoundSim stays false
            // and the number comparison falls through to the mobileNo branch.
            int simCount = subscriptionInfoList == null ? 0 : subscriptionInfoList.size();
            Log.i(TAG, "simCount:"+simCount );
            if(simCount!=0){
                for (SubscriptionInfo subscriptionInfo:subscriptionInfoList) {
                    Log.i(TAG,"Carrier name :"+subscriptionInfo.getCarrierName()+" Phone Number : "+subscriptionInfo.getNumber());
                    if(subscriptionInfo.getCarrierName().equals("MPTGSM") || subscriptionInfo.getCarrierName().equals("MM 900")) {
                        listMPTSim.add(subscriptionInfo.getNumber());
                    }else {
                        Log.i(TAG," Other Phone Number Carrier name :"+subscriptionInfo.getCarrierName()+" Phone Number : "+subscriptionInfo.getNumber());
                    }
                }
                // This is set as soon as any subscription is active, even when none matched the
                // carrier names. The answer then comes only from the collected list, so a device
                // with only other carriers returns false.
                isFoundSim = true;
            }
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            // Returns false only when all three permissions are denied; holding any one of them is
            // enough to continue.
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            // When no SIM is present, getLine1Number is never called.
            if(telephonyManager.getSimState()!=TelephonyManager.SIM_STATE_ABSENT){
                mobileNo = telephonyManager.getLine1Number();
            }
            Log.i(TAG," Less than Lolipop Phone Number "+mobileNo);
        }

        if(isFoundSim){
            // Match against any of the MPT SIM numbers
            for (String spIPhoneNo : listMPTSim) {
                // Plain string equality: a number stored with different spacing or prefix than
                // buyingPhoneNo does not match.
                if(buyingPhoneNo.equals(spIPhoneNo)){
                    isTrue = true;
                    break;
                }
            }
        }else{
            // getLine1Number can return null, hence the guard before the comparison.
            isTrue = mobileNo != null && mobileNo.equals(buyingPhoneNo);
        }

        return isTrue;
    }
    /**
     * True only for exactly two active subscriptions: one or three give false. Below API 22 the
     * answer is always false.
     */
    public Boolean isDualSims(){
        boolean isDualSims = false;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            SubscriptionManager manager = SubscriptionManager.from(FacebookSdk.getApplicationContext());
            List<SubscriptionInfo> subscriptionInfoList = manager.getActiveSubscriptionInfoList();
            int simCount = subscriptionInfoList == null ? 0 : subscriptionInfoList.size();
            if(simCount!=0){
                if(simCount==2){
                    isDualSims = true;
                }
            }
        } else {
            isDualSims = false;
        }
        return isDualSims;
    }
}
