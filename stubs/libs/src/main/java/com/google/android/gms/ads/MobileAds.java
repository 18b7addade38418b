// Stands in for com.google.android.gms.ads.MobileAds (Google Mobile Ads SDK, play-services-ads, not
// served by the registry): plain stand-in, no ads are fetched or shown. initialize contacts nothing
// and reports completion to the listener on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

  private MobileAds() {
  }

  public static void initialize(Context context, OnInitializationCompleteListener listener) {
    new Handler(Looper.getMainLooper()).post(
        () -> listener.onInitializationComplete(new InitializationStatus() {
        }));
  }
}
